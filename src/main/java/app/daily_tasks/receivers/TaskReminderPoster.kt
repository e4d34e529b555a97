/*
 * Turns the reminders stored for one timestamp into posted notifications. post() asks the task DAO
 * to delete and then consume that timestamp, makes sure the channel exists on Android O and later,
 * and handles only reminders whose zone matches the device's current one. Each one gets a tap
 * intent to MainActivity plus mark-completed and postpone actions, all keyed by the reminder id.
 * After posting, an analytics event records whether it belongs to a step or a task and its delay
 * in minutes.
 */
package app.daily_tasks.receivers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.daily_tasks.MainActivity
import app.daily_tasks.PostponeActivity
import app.daily_tasks.R
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.notifications.MarkCompletedReceiver
import app.daily_tasks.notifications.TaskReminderReceiver
import com.google.firebase.analytics.FirebaseAnalytics
import app.tasks.dispatch.NotificationChannels
import app.util2.toEpochMillis
import app.util2.toLocalDateTime
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class TaskReminderPoster(
    private val context: Context,
    private val timestamp: Long,
    private val reminderReceiver: TaskReminderReceiver
) {
    suspend fun post() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val taskDao = AppDatabase.Companion.getInstance(context).taskDao()

        // delete runs before consume for the same timestamp, and only the list returned by consume
        // is posted below.
        taskDao.delete(timestamp)
        val taskReminders = taskDao.consume(timestamp)

        // Reminders whose stored zone ID differs from the current default zone are skipped, with
        // no notification or analytics event.
        val currentTimeZone = ZoneId.systemDefault().id
        val currentTimePlain = LocalDateTime.now()
        // Taken once so every reminder in this batch measures its delay against the same instant.
        val currentTime = currentTimePlain.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

        // NotificationChannel exists only on API 26 and later, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannels.create(context.getString(R.string.channel_name))
            notificationManager.createNotificationChannel(channel)
        }

        for (reminder in taskReminders) {
            if (reminder.zone == currentTimeZone) {
                // Title falls back to details, then to an unnamed-step or unnamed-task string
                // depending on whether stepId is set.
                val taskName = reminder.title ?: reminder.details ?: context.getString(
                    if (reminder.stepId != null) R.string.unnamed_step
                    else R.string.unnamed_task
                )
                // Details become body text only when a title exists; with title null and details
                // set, the details already fill the title, so the body stays empty.
                val taskDescription = if (reminder.title != null) reminder.details else null

                val builder = NotificationCompat
                    .Builder(context, "reminders")
                    .setColor(ContextCompat.getColor(context, R.color.ic_launcher_background))
                    .setSmallIcon(R.drawable.alarm_clock_alarm_time_svgrepo_com)
                    .setContentTitle(taskName)
                    .setContentText(taskDescription)

                // A missing step is sent as -1L, and all three intents built here use that same
                // value.
                val intent = Intent(context, MainActivity::class.java)
                    .setAction("app.daily_tasks.OPEN_TASK")
                    .putExtra("task_id", reminder.taskId)
                    .putExtra("step_id", reminder.stepId ?: -1L)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // The reminder id, narrowed to Int, is the request code, so each reminder gets its
                // own PendingIntent; FLAG_UPDATE_CURRENT replaces the extras of one already
                // registered with that code, and FLAG_IMMUTABLE stops senders from changing them.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    reminder.reminderId.toInt(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                builder.setContentIntent(pendingIntent)

                val markCompletedLabel = context.getString(R.string.mark_completed)
                // Carries the notification id, task, step and the reminder's scheduled date as
                // year-month-day text, formatted with an English locale so the digits do not
                // follow the device locale.
                val markCompletedIntent = Intent(context, MarkCompletedReceiver::class.java)
                    .setAction("app.daily_tasks.MARK_COMPLETED")
                    .putExtra("notification_id", reminder.reminderId.toInt())
                    .putExtra("task_id", reminder.taskId)
                    .putExtra("step_id", reminder.stepId ?: -1L)
                    .putExtra("date", toLocalDateTime(reminder.time).toLocalDate()
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)))
                val markCompletedPendingIntent = PendingIntent.getBroadcast(
                    context,
                    reminder.reminderId.toInt(),
                    markCompletedIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                builder.addAction(
                    0,
                    markCompletedLabel,
                    markCompletedPendingIntent
                )

                val postponeLabel = context.getString(R.string.postpone_task)
                // Opens PostponeActivity in a new task, clearing whatever that task already held.
                val postponeIntent = Intent(context, PostponeActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("notification_id", reminder.reminderId.toInt())
                    .putExtra("task_id", reminder.taskId)
                    .putExtra("step_id", reminder.stepId ?: -1L)
                    .putExtra("date", toLocalDateTime(reminder.time).toLocalDate()
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)))
                val postponePendingIntent = PendingIntent.getActivity(
                    context,
                    reminder.reminderId.toInt(),
                    postponeIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                builder.addAction(
                    0,
                    postponeLabel,
                    postponePendingIntent
                )

                builder.setAutoCancel(true)
                val notification = builder.build()
                // Posting with an id that is already showing replaces that notification instead of
                // adding a second one.
                notificationManager.notify(reminder.reminderId.toInt(), notification)

                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                firebaseAnalytics.logEvent(
                    "task_reminder",
                    Bundle().apply {
                        val dataEntity = if (reminder.stepId != null) "step" else "task"
                        putString("data_entity", dataEntity)
                        // minutes between the scheduled time and now
                        val delay = ((currentTime - toEpochMillis(reminder.time)) / 60000).toString()
                        // Long division truncates toward zero: firing 150000 ms after the
                        // scheduled time logs 2, and a time still in the future gives a negative
                        // value.
                        putString("delay", delay)
                    }
                )
            }
        }
    }
}
