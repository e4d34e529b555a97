/*
 * Drives the app's background entry points. A time zone broadcast leads to a started reschedule
 * service, and a fired daily alarm starts a work service. Tasks are added through the real alarm
 * handler, so their alarms land in Robolectric's shadow alarm manager. They are read back as a
 * receiver class name paired with the reminder_time extra. Each service is built from the intent
 * the code itself started, then run until it stops itself or its coroutine jobs finish.
 */
package app.daily_tasks.notifications

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.RTask
import D1.Task
import app.client.TaskByDateQueries
import app.client.TaskStoreQuery
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.workers.DailyWorkService
import app.scheduling.AlarmOpHandler
import app.util.AdUtils
import common.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.TimeZone

/** The rescheduling after a zone change and the daily work, started as the system starts them. */
@RunWith(AndroidJUnit4::class)
class BackgroundWorkTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = AppDatabase.getInstance(context)
    private val alarmManager = context.getSystemService(AlarmManager::class.java)!!
    private val today = LocalDate.now()

    @Before
    fun clear() = runBlocking(Dispatchers.IO) { db.clearAllTables() }

    private fun addTask(title: String, date: LocalDate, time: String?) = runBlocking {
        // AlarmOpHandler turns the insert's alarm operations into calls on alarmManager, where
        // alarmTargets reads them back.
        db.taskDao().insertTask(Task(title, null, date.toString(), time, null, priority = null), true, AlarmOpHandler(alarmManager, context, 0))
    }

    @Suppress("UNCHECKED_CAST")
    private fun titlesOn(date: LocalDate) = runBlocking {
        val ids = AppUtils.runOnDatabase(db, TaskByDateQueries(date.toString(), 3), true, false) as List<Long>
        ids.map { (AppUtils.runOnDatabase(db, TaskStoreQuery(it, 20), true, false) as Task).title }
    }

    /**
     * Pairs each scheduled alarm's target class short name with its reminder_time extra. The extra
     * reads as 0 when absent, as it is for the daily work alarm.
     */
    private fun alarmTargets() = shadowOf(alarmManager).scheduledAlarms.map {
        shadowOf(it.operation).savedIntent.let { intent -> intent.component!!.shortClassName to intent.getLongExtra("reminder_time", 0) }
    }

    @Test
    fun aZoneChangeCancelsTheAlarmsAndReArmsTheComingReminders() {
        val zone = TimeZone.getDefault()
        try {
            val id = addTask("Soon", today.plusDays(1), "09:00")
            addTask("Later", today.plusDays(5), "09:00")
            // Reads Soon's reminder time before the zone changes, to compare against after
            // rescheduling.
            val soon = runBlocking { AppUtils.runOnDatabase(db, TaskStoreQuery(id, 20), true, false) as Task }.toReminder()!!.time
            // Switches to Tokyo, or to Paris when Tokyo is already the default, so the zone really
            // changes.
            TimeZone.setDefault(TimeZone.getTimeZone(if (zone.id == "Asia/Tokyo") "Europe/Paris" else "Asia/Tokyo"))
            context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
            // Idling the looper delivers the broadcast, whose handling starts the reschedule
            // service intent read below.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val started = shadowOf(context).nextStartedService
            // Starts the service with id 3, which is the id the stop assertion expects back.
            val service = Robolectric.buildService(RescheduleAlarmsService::class.java, started).create().startCommand(0, 3).get()
            // Waits up to 500 rounds of 10 ms, about 5 s, for the service to stop itself.
            for (i in 0 until 500) if (!shadowOf(service).isStoppedBySelf) Thread.sleep(10)
            // The job stops the service for its own start only, so a later start keeps it running.
            assertEquals(3, shadowOf(service).stopSelfId)

            // Only Soon's reminder and the daily work alarm are expected. Later's reminder, five
            // days out, is expected not to be re-armed.
            assertEquals(
                setOf(".notifications.TaskReminderReceiver" to soon, ".workers.DailyWorkService" to 0L),
                alarmTargets().toSet()
            )
            // The single reminder row at Soon's time is expected to carry the new default zone.
            assertEquals(ZoneId.systemDefault().id, runBlocking { db.taskDao().consume(soon) }.single().zone)
        } finally {
            // Restores the original zone even when an assertion fails, so later tests in the same
            // JVM run in it.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun theDailyWorkAddsTodaysRoutineAndCopiesYesterdaysOpenTaskOnce() {
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("copy_uncompleted", true).commit()
        runBlocking { AdUtils.addTask(db.routineDao(), RTask("Stretch", null, null, today.minusDays(1).toString(), 1, 1, null, null, null)) }
        addTask("Open", today.minusDays(1), null)
        reminders.AppUtils.scheduleDailyWork(alarmManager, context)

        // The alarm fires twice. Each run must leave exactly one alarm for 00:00:30 tomorrow,
        // local time, in epoch milliseconds. The second run must add no tasks.
        repeat(2) {
            val alarm = shadowOf(alarmManager).scheduledAlarms.single()
            assertEquals(today.plusDays(1).atTime(LocalTime.of(0, 0, 30)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtMs)
            shadowOf(alarmManager).fireAlarm(alarm)
            // The fired alarm starts the service, which is then built from that started intent.
            val service = Robolectric.buildService(DailyWorkService::class.java, shadowOf(context).nextStartedService).create().startCommand(0, 1).get()
            // Waits for every job the service launched in its scope, so its database writes finish
            // before the next round or the final check.
            runBlocking { service.scope.children.toList().joinAll() }
        }
        // Sorted because only the set of titles matters here, not the query order.
        assertEquals(listOf("Open", "Stretch"), titlesOn(today).sortedBy { it })
    }
}
