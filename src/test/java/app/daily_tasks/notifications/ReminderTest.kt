/*
 * Checks the reminder path end to end under Robolectric. A task inserted with a time sets an alarm
 * for TaskReminderReceiver, and firing that alarm posts a notification on the "reminders" channel.
 * The notification's actions complete the task or open PostponeActivity to move it. Each test
 * starts from empty tables and a task five minutes ahead, truncated to the minute so the stored
 * time and the alarm time compare exactly. Receivers are run to completion by idling the main
 * looper and joining receiverScope's child jobs, so assertions read the database only after they
 * finish.
 */
package app.daily_tasks.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.Task
import app.client.TaskStoreQuery
import app.daily_tasks.PostponeActivity
import app.daily_tasks.data.AppDatabase
import app.dialogs.PostponeDialog
import app.scheduling.AlarmOpHandler
import broadcast.receiverScope
import common.AppUtils
import dates.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

@RunWith(AndroidJUnit4::class)
class ReminderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.getInstance(context)
    private val alarmManager = context.getSystemService(AlarmManager::class.java)!!
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
    /**
     * Five minutes ahead keeps the reminder in the future; with zero seconds, LocalTime.toString
     * gives the HH:mm form the task stores, so 14:07:00 becomes "14:07".
     */
    private val at = LocalDateTime.now().plusMinutes(5).truncatedTo(ChronoUnit.MINUTES)
    /**
     * The same moment in epoch seconds, the value the alarm intent must carry as reminder_time.
     */
    private val time = DateUtils.toEpochSecond(at.toLocalDate().toString(), at.toLocalTime().toString())

    @Before
    fun clear() = runBlocking(Dispatchers.IO) { db.clearAllTables() }

    /** A task with a reminder at [at], added as the screens add it, its alarms set by the app's handler. */
    private fun addTask(title: String) = runBlocking {
        // The value insertInsert returns is used by the tests as the task id; AlarmOpHandler lets
        // the insert schedule the reminder alarm.
        db.taskDao().insertTask(
            Task(title, "Bring the list", at.toLocalDate().toString(), at.toLocalTime().toString(), null, priority = null),
            true,
            AlarmOpHandler(alarmManager, context, 0)
        )
    }

    /**
     * Reads the task back by id; the cast fails if the task is gone.
     */
    private fun task(id: Long) = runBlocking { AppUtils.runOnDatabase(db, TaskStoreQuery(id, 20), true, false) as Task }

    /**
     * Idling delivers pending broadcasts, and joining receiverScope's children waits for the
     * coroutines receivers started, which would otherwise still be running at the assertions.
     */
    private fun finishReceivers() {
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { receiverScope.coroutineContext[Job]!!.children.toList().joinAll() }
    }

    private fun fireReminder() {
        // single() also checks that exactly one alarm is scheduled before it is fired.
        shadowOf(alarmManager).fireAlarm(shadowOf(alarmManager).scheduledAlarms.single())
        finishReceivers()
    }

    @Test
    fun aTaskWithAReminderSetsItsAlarm() {
        addTask("Shop")
        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        // The trigger time in epoch milliseconds is the chosen local time read in the system zone.
        assertEquals(at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtMs)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(TaskReminderReceiver::class.java.name, intent.component!!.className)
        assertEquals(time, intent.getLongExtra("reminder_time", 0))
    }

    @Test
    fun firingTheAlarmPostsTheReminderWithOpenCompleteAndPostpone() {
        val id = addTask("Shop")
        fireReminder()
        val notification = notifications.allNotifications.single()
        assertEquals("reminders", notification.channelId)
        assertEquals("Shop", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        val open = shadowOf(notification.contentIntent).savedIntent
        // The open intent must carry the id the insert returned.
        assertEquals(listOf("app.daily_tasks.OPEN_TASK", id), listOf(open.action, open.getLongExtra("task_id", 0)))
        assertEquals(listOf("Mark completed", "Postpone"), notification.actions.map { it.title })
        assertEquals(PostponeActivity::class.java.name, shadowOf(notification.actions[1].actionIntent).savedIntent.component!!.className)
    }

    @Test
    fun markCompletedCompletesTheTask() {
        val id = addTask("Shop")
        fireReminder()
        notifications.allNotifications.single().actions[0].actionIntent.send()
        finishReceivers()
        // Completing the task also removes its notification.
        assertTrue(task(id).completed)
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun postponingByAPresetMovesTheReminderAndItsAlarm() {
        val id = addTask("Shop")
        fireReminder()
        val postpone = shadowOf(notifications.allNotifications.single().actions[1].actionIntent).savedIntent
        // Starting the activity with the notification's intent shows a PostponeDialog.
        val activity = Robolectric.buildActivity(PostponeActivity::class.java, postpone).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as PostponeDialog
        dialog.binding.txt30m.performClick()
        // The preset's target is read before confirming and truncated to minutes, to match the
        // stored HH:mm time.
        val moved = dialog.selectedTime.truncatedTo(ChronoUnit.MINUTES)
        dialog.binding.btnPostpone.performClick()
        // The save runs off the main thread, so the loop idles the looper up to 500 times, 10 ms
        // apart (about five seconds), until the activity finishes.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
        assertEquals(moved.toLocalTime().toString(), task(id).time)
        // single() also proves the old alarm was replaced rather than joined by a second one.
        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        assertEquals(moved.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtMs)
    }
}
