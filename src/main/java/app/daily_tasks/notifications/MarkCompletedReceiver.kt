/*
 * Accepts only the MARK_COMPLETED action and hands the context and intent to
 * CompleteFromNotificationAction through runAsync.
 */
package app.daily_tasks.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import broadcast.runAsync
import app.daily_tasks.receivers.CompleteFromNotificationAction

class MarkCompletedReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action != "app.daily_tasks.MARK_COMPLETED") return
    runAsync(CompleteFromNotificationAction(context = context, intent = intent))
  }
}
