/*
 * Builds the dependencies picked by kind and index, fresh on each get call, with no caching here.
 * Kind 0 gives the "data" preferences, the alarm service, a PreferenceStore and the database. Any
 * other kind builds the two alarm view models from the module's providers. An unknown index throws
 * AssertionError.
 */
package app.ads

import android.app.AlarmManager
import android.content.Context
import app.daily_tasks.data.AppDatabase
import app.reminder.PreferenceStore
import app.sync.AlarmViewModel
import app.sync.AlarmViewModel2
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import javax.inject.Provider

/** Creates singleton instances ([kind] 0) or view models (any other [kind]) selected by [index]. */
class ServiceFactory(
    private val module: AppComponent,
    private val index: Int,
    private val kind: Int
) : Provider<Any> {

    override fun get(): Any {
        return when (kind) {
            0 -> when (index) {
                0 -> ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule).getSharedPreferences("data", Context.MODE_PRIVATE)
                1 -> ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule).getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Wraps the preferences from the module's provider rather than opening the file
                // again.
                2 -> PreferenceStore(module.sharedPreferencesProvider.get())
                3 -> AppDatabase.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule))
                else -> throw AssertionError(index)
            }
            else -> when (index) {
                // AlarmViewModel2 needs only the reminder DAO. Index 1 (AlarmViewModel) needs four
                // DAOs plus the raw preferences.
                0 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
                    val alarmManager = module.alarmManagerProvider.get()
                    val preferenceStore = module.preferenceStoreProvider.get()
                    val reminderDao = module.appDatabaseProvider.get().reminderDao()
                    // Throws at once if the database returns a null DAO, so a null never reaches
                    // the view model.
                    Preconditions.checkNotNullFromProvides(reminderDao)
                    AlarmViewModel2(context, alarmManager, preferenceStore, reminderDao)
                }
                1 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
                    val alarmManager = module.alarmManagerProvider.get()
                    val preferences = module.sharedPreferencesProvider.get()
                    val preferenceStore = module.preferenceStoreProvider.get()
                    val routineDao = module.appDatabaseProvider.get().routineDao()
                    Preconditions.checkNotNullFromProvides(routineDao)
                    val categoryDao = module.appDatabaseProvider.get().categoryDao()
                    Preconditions.checkNotNullFromProvides(categoryDao)
                    val stepDao = module.appDatabaseProvider.get().stepDao()
                    Preconditions.checkNotNullFromProvides(stepDao)
                    val taskDao = module.appDatabaseProvider.get().taskDao()
                    Preconditions.checkNotNullFromProvides(taskDao)
                    // Arguments follow the constructor order, with the task DAO before the routine
                    // DAO, not the order the DAOs were fetched.
                    AlarmViewModel(
                        context,
                        alarmManager,
                        preferences,
                        preferenceStore,
                        taskDao,
                        routineDao,
                        stepDao,
                        categoryDao
                    )
                }
                else -> throw AssertionError(index)
            }
        }
    }
}
