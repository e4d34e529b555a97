/*
 * Runs the daily work for the daily work service. If the start intent carries the daily work
 * action, it adds today's routines, copies uncompleted routines, reschedules reminders, schedules
 * daily work again, logs an analytics event and refreshes alarms from preferences. runDailyWork
 * builds a new runner for each call and runs it once.
 */
package app.scheduling

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.util2.AppUtils
import app.daily_tasks.workers.DailyWorkService
import app.util2.AlarmHelper
import reporting.ErrorReporter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Runs the daily work requested by [intent] for [service]. */
internal class DailyWorkRunner(
    private val intent: Intent?,
    private val service: DailyWorkService
) {
    /** Performs the daily work and stops [service]. */
    suspend fun run() {
        // The finally block stops the service even when the intent is ignored or a step throws.
        // Errors, including cancellation, go to the error reporter instead of propagating.
        try {
            work()
        } catch (e: Throwable) {
            ErrorReporter.logger().report(e)
        } finally {
            service.stopSelf()
        }
    }

    private suspend fun work() {
        // A null intent or any other action skips all the work, but run still stops the service.
        if (intent?.action != "app.daily_tasks.DAILY_WORK")
            return

        // Every step and the logged time share this one timestamp, so they agree even if the work
        // runs past a minute boundary.
        val now = LocalDateTime.now()
        val alarmManager =
            service.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val database = AppDatabase.getInstance(service.applicationContext)
        // Mode 0 is Context.MODE_PRIVATE; the same "data" preferences feed every step below.
        val defaultPrefs = service.applicationContext.getSharedPreferences("data", 0)
        val today = now.toLocalDate()

        AppUtils.addRoutinesForDate(
            context = service.applicationContext,
            date = today,
            alarmManager = alarmManager,
            database = database,
            defaultPrefs = defaultPrefs,
            rescheduleReminders = true
        )

        AppUtils.copyUncompletedRoutines(
            context = service.applicationContext,
            date = today,
            alarmManager = alarmManager,
            database = database,
            defaultPrefs = defaultPrefs,
            rescheduleReminders = true
        )

        AppUtils.rescheduleReminders(
            context = service.applicationContext,
            at = now,
            alarmManager = alarmManager,
            database = database,
            defaultPrefs = defaultPrefs,
            rescheduleOld = true
        )

        AppUtils.scheduleDailyWork(alarmManager, service.applicationContext)
        val bundle = Bundle()
        // Logged as 24-hour time, so 7:05 pm becomes "19:05".
        bundle.putString(
            "time",
            now.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH))
        )
        FirebaseAnalytics.getInstance(service).logEvent("daily_work", bundle)

        AlarmHelper.updateFromPreferences(service.applicationContext, defaultPrefs)
    }
}

/** The daily work, as DailyWorkService starts it for each start command. */
suspend fun runDailyWork(intent: Intent?, service: DailyWorkService) = DailyWorkRunner(intent, service).run()
