package app.sync

import android.app.AlarmManager
import android.content.Context
import androidx.lifecycle.ViewModel
import app.client.CollectSupport
import app.reminder.PreferenceStore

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
}
