/*
 * Accepts only the exact-alarm permission change broadcast and starts RescheduleAlarmsService with
 * its own action, which tells this trigger apart from the boot and time-zone starts.
 */
package app.daily_tasks.notifications

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

class AlarmPermissionChangedReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action != AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED) return
    val startIntent = Intent(context, RescheduleAlarmsService::class.java).apply {
      action = "app.daily_tasks.RESCHEDULE_ALARM_PERMISSION_CHANGED"
    }
    // From API 26, starting a foreground service requires it to call startForeground soon;
    // RescheduleAlarmsService does that in onCreate on those versions.
    ContextCompat.startForegroundService(context, startIntent)
  }
}
