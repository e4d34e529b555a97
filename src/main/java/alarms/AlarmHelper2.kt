package alarms

import android.app.AlarmManager
import android.content.Context
import app.daily_tasks.data.AppDatabase
import reminders.AppUtils

object AlarmHelper2 {
    /** Cancels the alarm of every reminder in the database (before a restored one takes its place). */
    suspend fun cancelAll(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        AppDatabase.getInstance(context).collectSupport().collectIds().forEach {
            AppUtils.cancelTaskReminder(alarmManager, context.applicationContext, it)
        }
    }
}
