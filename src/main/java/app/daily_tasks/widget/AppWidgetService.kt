/*
 * RemoteViewsService that backs the widget's collection views. It builds a Hilt service component
 * on demand, takes the shared preferences from it in onCreate, and hands each adapter request to a
 * new AppWidgetRemoteViewsFactory.
 */
package app.daily_tasks.widget

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.widget.RemoteViewsService
import app.ads.ServiceComponent
import app.daily_tasks.widget2.AppWidgetRemoteViewsFactory
import app.daily_tasks.widget2.WidgetServiceEntryPoint as ServiceComponentProvider
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class AppWidgetService : RemoteViewsService(), GeneratedComponentManager<Any> {

    val injectLock = Any()

    /**
     * Created at most once under injectLock; volatile lets the unlocked first check see a finished
     * assignment.
     */
    @Volatile
    var componentManager: ServiceComponentManager? = null

    // Lazily creates the component manager for this service.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(injectLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    lateinit var prefs: SharedPreferences
    var injected = false

    override fun onCreate() {
        if (!injected) {
            injected = true
            // Fetched before super.onCreate so prefs is ready before factories are requested; the
            // injected flag keeps a repeated onCreate from fetching it again.
            prefs = (generatedComponent() as ServiceComponentProvider as ServiceComponent)
                .appComponent.cacheProvider.get() as SharedPreferences
        }

        super.onCreate()
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val appContext: Context = applicationContext
        // Each call builds a fresh factory from the service, the application context and the
        // requesting intent.
        return AppWidgetRemoteViewsFactory(this, appContext, intent)
    }
}
