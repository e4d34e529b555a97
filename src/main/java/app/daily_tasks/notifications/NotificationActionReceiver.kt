/*
 * Forwards every broadcast, with no action check, to NotificationDismissReceiver via runAsync;
 * MessagingService aims its dismiss PendingIntents here.
 */
package app.daily_tasks.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import broadcast.runAsync
import app.daily_tasks.receivers.NotificationDismissReceiver

class NotificationActionReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    runAsync(NotificationDismissReceiver(context = context, intent = intent))
  }
}
