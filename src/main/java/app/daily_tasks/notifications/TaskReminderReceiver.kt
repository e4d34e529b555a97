/*
 * Handles only the TASK_REMINDER broadcast. When the reminder_time extra is present, it passes
 * that timestamp, the context and this receiver to TaskReminderPoster through runAsync; an intent
 * without the extra is dropped.
 */
package app.daily_tasks.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import broadcast.runAsync
import app.daily_tasks.receivers.TaskReminderPoster

class TaskReminderReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action != "app.daily_tasks.TASK_REMINDER") return
    // -1 marks a missing reminder time
    val reminderTime = intent.getLongExtra("reminder_time", -1L)
      .let { if (it == -1L) null else it } ?: return
    runAsync(TaskReminderPoster(context = context, timestamp = reminderTime, reminderReceiver = this))
  }
}
