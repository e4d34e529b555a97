/*
 * Maps the intent's action to a cause, refreshes stored data through
 * collectSupport().collectOnce(), then re-arms reminders and the daily work alarm through
 * AppUtils. handle() logs the cause under the reschedule_service event and sends any throwable to
 * ErrorReporter.
 */
package app.daily_tasks.receivers

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.notifications.RescheduleAlarmsService
import reminders.AppUtils
import reporting.ErrorReporter

/**
 * Reschedules alarms after boot, timezone change or exact alarm permission change
 */

class RescheduleAlarmsJob(
    private val intent: Intent?,
    private val service: RescheduleAlarmsService,
    private val startId: Int
) {
    /**
     * Failures are reported and not rethrown. The finally block stops the service on success, on
     * failure and when no cause is returned, unless a later start has come in since this one.
     */
    suspend fun handle() {
        try {
            val cause = reschedule()
            if (cause != null) {
                FirebaseAnalytics.getInstance(service).logEvent("reschedule_service", Bundle().apply {
                    putString("cause", cause)
                })
            }
        } catch (t: Throwable) {
            ErrorReporter.getInstance().report(t)
        } finally {
            service.stopSelf(startId)
        }
    }

    /**
     * Returns null for a null intent, null action, unknown action, or exact alarms not allowed; in
     * those cases nothing is rescheduled and no event is logged.
     */
    private suspend fun reschedule(): String? {
        intent ?: return null
        val alarmManager =
            service.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val db = AppDatabase.getInstance(service.applicationContext)
        val action = intent.action ?: return null
        val cause: String = when (action) {
            "app.daily_tasks.RESCHEDULE_TIMEZONE_CHANGED" -> {
                val value = "timezone_changed"
                // Ids are read before collectOnce so alarms set under the old timezone are
                // cancelled first; the boot branch has no cancel step, since the system drops
                // alarms across a reboot.
                val ids = db.collectSupport().collectIds()

                // cancel existing alarms before rescheduling
                ids.forEach {
                    AppUtils.cancelTaskReminder(
                        alarmManager, service.applicationContext, it
                    )
                }
                db.collectSupport().collectOnce()
                value
            }

            "app.daily_tasks.RESCHEDULE_BOOT_COMPLETED" -> {
                val value = "boot_completed"
                db.collectSupport().collectOnce()
                value
            }

            "app.daily_tasks.RESCHEDULE_ALARM_PERMISSION_CHANGED" -> {
                // canScheduleExactAlarms exists from API level 31; below that, or with the
                // permission revoked, the job returns without rescheduling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    alarmManager.canScheduleExactAlarms()
                ) {
                    val value = "alarm_permission_changed"
                    db.collectSupport().collectOnce()
                    value
                } else return null

            }

            else -> return null
        }

        // Reached only with a non-null cause, after collectOnce has run; reminders are re-armed
        // before the daily work alarm.
        AppUtils.rescheduleRemindersWithDefaults(
            service.applicationContext, alarmManager, db
        )
        AppUtils.scheduleDailyWork(alarmManager, service.applicationContext)

        return cause
    }
}
