package app.sync

import android.app.AlarmManager
import android.content.Context
import androidx.lifecycle.ViewModel
import alarms.AlarmHelper2
import app.client.CollectSupport
import app.daily_tasks.receivers.CancelAlarm
import app.daily_tasks.data.AppDatabase
import app.reminder.PreferenceStore
import app.util2.AlarmHelper
import app.util2.processFlag
import data.ReminderCleanup
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import reminders.AppUtils
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The settings screens' view model (settings, app theme, navigation gestures, backups, remove ads): the "data"
 * preferences, the alarm manager and the reminder DAO.
 */
class AlarmViewModel2(
    val context: Context,
    val alarmManager: AlarmManager,
    @JvmField val prefsRepository: PreferenceStore,
    val reminderDao: CollectSupport
) : ViewModel() {
    /** The same store, under the names the settings screen reads it by. */
    val preferences: PreferenceStore
        get() = prefsRepository

    val preferenceStore: PreferenceStore
        get() = prefsRepository

    // The reminder settings
    /** The screen's progress: 10 while reminders are being scheduled, 11 while they are cancelled, 0 when done. */
    val loadingState = MutableStateFlow(0)

    /**
     * Saves `task_reminder` and brings the alarms in line with it: on, the coming reminders are scheduled;
     * off, the alarms that are set are cancelled and their flags reset, as the zone-change reschedule does.
     */
    fun setTaskReminder(enabled: Boolean) {
        prefsRepository.putBoolean("task_reminder", enabled)
        loadingState.value = if (enabled) 10 else 11
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppDatabase.getInstance(context)
            if (enabled) {
                AppUtils.rescheduleRemindersWithDefaults(context, alarmManager, db)
            } else {
                reminderDao.collectIds().forEach { AppUtils.cancelTaskReminder(alarmManager, context, it) }
                reminderDao.collectOnce()
            }
            loadingState.value = 0
        }
    }

    /** The remove-ads screen reads the same loading state (12 while its products reload). */
    val stateFlow: kotlinx.coroutines.flow.StateFlow<Int>
        get() = loadingState

    /** The Drive helper of the signed-in account, set by the account screen before it opens the backups list. */
    var driveService: app.background.AlarmSettings?
        get() = BackupChannel.driveService
        set(value) {
            BackupChannel.driveService = value
        }

    /** Requests of the backup sheets to the account screen (app.events.AccountEffect, app.sync.DriveFileRestore). */
    val channel: kotlinx.coroutines.channels.Channel<Any?> get() = BackupChannel.channel
    val events: kotlinx.coroutines.channels.Channel<Any?> get() = BackupChannel.channel
    val channelFlow: kotlinx.coroutines.flow.Flow<Any?> get() = BackupChannel.channel.receiveAsFlow()
    val settingsRepository: PreferenceStore get() = prefsRepository
    val prefs: PreferenceStore get() = prefsRepository

    /**
     * Settings' "Delete history": each completed task (not one deleted already, waiting for its undo) goes for good,
     * as the task sheet's delete and the explorer's removal do it: its category count, steps and reminders with it,
     * and the alarms no other reminder keeps are cancelled.
     */
    fun deleteHistory() = deleteThenUpdateWidgets {
        val dao = AppDatabase.getInstance(context).taskDao()
        (common.AppUtils.runOnDatabase(dao.db, CompletedTaskIds, true, false) as List<*>).forEach { id ->
            dao.processFlag(id as Long, true)
            common.AppUtils.runInTransaction(dao.db, ReminderCleanup(dao, id) { operation ->
                if (operation is CancelAlarm) AppUtils.cancelTaskReminder(alarmManager, context, operation.alarm)
            })
        }
    }

    /** Settings' "Delete all data": as before a restored backup replaces it, the reminders' alarms are cancelled; then every table is emptied. */
    fun deleteAllData() = deleteThenUpdateWidgets {
        AlarmHelper2.cancelAll(context)
        AppDatabase.getInstance(context).clearAllTables()
    }

    /** Runs [delete] off the main thread, then updates every widget (the tasks deleted may be of any day). */
    private fun deleteThenUpdateWidgets(delete: suspend () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        delete()
        AlarmHelper.updateAlarms(context)
    }
}

/** The ids of the completed tasks that are not deleted. */
private object CompletedTaskIds : (androidx.sqlite.SQLiteConnection) -> Any? {
    override fun invoke(connection: androidx.sqlite.SQLiteConnection): Any? =
        connection.prepare("SELECT task_id FROM tasks WHERE completed = ? AND deleted = ?").use { st ->
            st.bindLong(1, 1)
            st.bindLong(2, 0)
            buildList { while (st.step()) add(st.getLong(0)) }
        }
}

/** The account screen and the backup sheets each have their own view model; what they hand each other is shared. */
private object BackupChannel {
    @Volatile
    var driveService: app.background.AlarmSettings? = null
    val channel = kotlinx.coroutines.channels.Channel<Any?>(kotlinx.coroutines.channels.Channel.BUFFERED)
}

// The app theme screen
/** Pref app_theme: 1 dark, 2 light, 3 system. */
fun PreferenceStore.setAppThemeMode(mode: Int) = putInt(mode, "app_theme")

/** Pref app_theme_color: 1 pink, 2 purple, 3 blue, 4 green, 5 yellow, 6 orange. */
fun PreferenceStore.setAppThemeColor(color: Int) = putInt(color, "app_theme_color")
