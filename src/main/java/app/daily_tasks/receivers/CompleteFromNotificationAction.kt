/*
 * Completes a task or routine step from a notification action, using extras carried by the intent.
 * handle() dismisses the notification, writes the completion through the task DAO, re-arms alarms
 * for the intent's date when one is given, and logs which kind of completion happened.
 */
package app.daily_tasks.receivers

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.analytics.FirebaseAnalytics
import app.daily_tasks.data.AppDatabase
import app.util2.AlarmHelper
import utils.DateUtils
import java.util.Locale

class CompleteFromNotificationAction(
    private val context: Context,
    private val intent: Intent
) {
    suspend fun handle() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationId = intent.getIntExtra("notification_id", 0)
        // The notification is cancelled before the task id is checked, so it is dismissed even
        // when no task is written; a missing id cancels id 0.
        manager.cancel(notificationId)
        val dao = AppDatabase.getInstance(context).taskDao()
        val taskId = intent.getLongExtra("task_id", -1L)
        val stepId = intent.getLongExtra("step_id", -1L)
        val date = intent.getStringExtra("date")
        // -1 marks a missing extra; without a task id nothing is written, rescheduled or logged.
        if (taskId != -1L) {
            val action = if (stepId != -1L) {
                dao.setRoutineTimeStepCompleted(
                    stepId,
                    taskId,
                    true
                )
                "step_completed"
            } else {
                dao.setStepCompleted(taskId, true)
                "task_completed"
            }

            // The date must be in yyyy-MM-dd form; a null date skips rescheduling but the event is
            // still logged.
            if (date != null) {
                AlarmHelper.scheduleForDate(
                    context,
                    null,
                    DateUtils.parse("yyyy-MM-dd", Locale.ENGLISH, date)
                )
            }

            DateUtils.recordEvent(
                "type", action, FirebaseAnalytics.getInstance(context), "task_reminder_action"
            )
        }
    }
}
