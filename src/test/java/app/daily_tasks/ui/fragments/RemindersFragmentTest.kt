/*
 * Robolectric test for the reminders screen. A task timed five minutes ahead is inserted with an
 * alarm handler so that one reminder alarm is scheduled. The screen's toggle row is then clicked
 * to turn reminders off and on again. Turning off goes through a confirm dialog. After each step
 * the test checks the switch, the "task_reminder" preference and the number of alarms aimed at
 * TaskReminderReceiver. The view model works off the main thread, so settle polls its loading
 * state between clicks.
 */
package app.daily_tasks.ui.fragments

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.Task
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.notifications.TaskReminderReceiver
import app.dialogs.ConfirmDialog
import app.scheduling.AlarmOpHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

@RunWith(AndroidJUnit4::class)
class RemindersFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE)
    /**
     * The app's singleton database, so rows inserted here are the ones the screen sees.
     */
    private val db = AppDatabase.getInstance(context)
    /**
     * Shadow of the system AlarmManager, whose scheduledAlarms lists every alarm the app has set.
     */
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    @Before
    fun reset() {
        prefs.edit().clear().putBoolean("quick_guide_shown", true).commit()
        // Room's clearAllTables must not run on the main thread, hence the IO dispatcher.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The reminder alarms (the daily work's alarm aside). */
    private fun reminderAlarms() = alarms.scheduledAlarms.count {
        // Counts only alarms whose PendingIntent targets the reminder receiver.
        shadowOf(it.operation).savedIntent.component?.className == TaskReminderReceiver::class.java.name
    }

    /** Waits for the screen's view-model work (it runs off the main thread) and idles the looper. */
    private fun settle(fragment: RemindersFragment) {
        // Polls up to 100 times with 20 ms sleeps, about two seconds, and returns once
        // loadingState reads 0; if it never does, the loop just ends and the assertions decide.
        repeat(100) {
            idle()
            if (fragment.viewModel.loadingState.value == 0) return
            Thread.sleep(20)
        }
    }

    @Test
    fun turningRemindersOffCancelsTheAlarmsAndOnSetsThemAgain() {
        // With seconds zeroed, toLocalTime().toString() gives hour and minute only, e.g. "14:35";
        // five minutes ahead keeps the reminder in the future.
        val at = LocalDateTime.now().plusMinutes(5).truncatedTo(ChronoUnit.MINUTES)
        runBlocking {
            // Passing true with an AlarmOpHandler makes the insert schedule the reminder, which
            // the count below confirms.
            db.taskDao().insertTask(
                Task("Shop", null, at.toLocalDate().toString(), at.toLocalTime().toString(), null, priority = null),
                true, AlarmOpHandler(context.getSystemService(AlarmManager::class.java)!!, context, 0)
            )
        }
        assertEquals(1, reminderAlarms())
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            idle()
            host.navController.navigate(R.id.action_homeFragment_to_settingsFragment)
            idle()
            (host.childFragmentManager.primaryNavigationFragment as SettingsFragment).binding.linearSecond.performClick()
            idle()
            val fragment = host.childFragmentManager.primaryNavigationFragment as RemindersFragment
            // With cleared preferences the switch starts checked.
            assertTrue(fragment.binding.toggleSwitch.isChecked)

            // Turning off asks first: cancel keeps reminders on, confirming turns them off.
            fragment.binding.emptyLayout.performClick()
            idle()
            (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.txtNegative.performClick()
            // Cancelling leaves both the switch and the single alarm as they were.
            settle(fragment)
            assertTrue(fragment.binding.toggleSwitch.isChecked)
            assertEquals(1, reminderAlarms())
            fragment.binding.emptyLayout.performClick()
            idle()
            (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.secondText.performClick()
            settle(fragment)
            assertFalse(fragment.binding.toggleSwitch.isChecked)
            // Default true, so only a saved false passes.
            assertFalse(prefs.getBoolean("task_reminder", true))
            assertEquals(0, reminderAlarms())

            // Turning on asks nothing.
            fragment.binding.emptyLayout.performClick()
            // No dialog appears: the click alone saves true and schedules the one alarm again.
            settle(fragment)
            assertTrue(prefs.getBoolean("task_reminder", false))
            assertEquals(1, reminderAlarms())
        }
    }
}
