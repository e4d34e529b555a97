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

    // issue 16
    /** The remove-ads screen's loading message: 12 while its products reload, 0 otherwise. */
    val loadingState = kotlinx.coroutines.flow.MutableStateFlow(0)

    val stateFlow: kotlinx.coroutines.flow.StateFlow<Int>
        get() = loadingState
}
