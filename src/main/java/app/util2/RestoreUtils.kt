package app.util2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.core.content.ContextCompat
import app.daily_tasks.MainActivity
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.notifications.RescheduleAlarmsService

/**
 * After a backup was copied over the database: the database is opened anew from the restored file, its reminders
 * are armed (as after a boot), and the app starts over from its first screen so every screen reads the restored data.
 */
fun applyRestoredBackup(context: Context) {
    AppDatabase.closeForRestore(context)
    ContextCompat.startForegroundService(
        context,
        Intent(context, RescheduleAlarmsService::class.java).setAction("app.daily_tasks.RESCHEDULE_BOOT_COMPLETED")
    )
    var base: Context? = context
    while (base is ContextWrapper && base !is Activity) base = base.baseContext
    val activity = base as? Activity ?: return
    activity.startActivity(
        Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
    activity.finish()
}
