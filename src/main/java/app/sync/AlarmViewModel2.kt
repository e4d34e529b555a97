package app.sync

import android.app.AlarmManager
import android.content.Context
import androidx.lifecycle.ViewModel
import app.client.CollectSupport
import app.reminder.PreferenceStore
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The settings screens' view model (settings, app theme, navigation gestures, backups, remove ads): the "data"
 * preferences, the alarm manager and the reminder DAO.
 */
class AlarmViewModel2(
    val context: Context,
    val alarmManager: AlarmManager,
    val prefsRepository: PreferenceStore,
    val reminderDao: CollectSupport
) : ViewModel() {
    /** The same store, under the names the settings screen reads it by. */
    val preferences: PreferenceStore
        get() = prefsRepository

    val preferenceStore: PreferenceStore
        get() = prefsRepository

    // issue 15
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
}

// issue 15
/** The account screen and the backup sheets each have their own view model; what they hand each other is shared. */
private object BackupChannel {
    @Volatile
    var driveService: app.background.AlarmSettings? = null
    val channel = kotlinx.coroutines.channels.Channel<Any?>(kotlinx.coroutines.channels.Channel.BUFFERED)
}
