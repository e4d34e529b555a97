/*
 * Reacts only to time-zone changes by starting RescheduleAlarmsService in the foreground with an
 * action naming the time-zone change as the reason.
 */
package app.daily_tasks.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

class TimeZoneChangedReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action != Intent.ACTION_TIMEZONE_CHANGED) return
    val startIntent = Intent(context, RescheduleAlarmsService::class.java).apply {
      action = "app.daily_tasks.RESCHEDULE_TIMEZONE_CHANGED"
    }
    ContextCompat.startForegroundService(context, startIntent)
  }
}
