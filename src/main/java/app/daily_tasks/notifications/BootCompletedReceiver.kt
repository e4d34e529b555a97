/*
 * Reacts only to the boot-completed broadcast by starting RescheduleAlarmsService in the
 * foreground with an action naming boot as the reason.
 */
package app.daily_tasks.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

class BootCompletedReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
    val startIntent = Intent(context, RescheduleAlarmsService::class.java).apply {
      action = "app.daily_tasks.RESCHEDULE_BOOT_COMPLETED"
    }
    ContextCompat.startForegroundService(context, startIntent)
  }
}
