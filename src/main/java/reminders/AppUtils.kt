package reminders

import android.app.AlarmManager
import android.content.Context
import app.daily_tasks.data.AppDatabase

/** The reminder alarm helpers (util.AppUtils) under the name the reschedule job uses. */
object AppUtils {
    @JvmStatic
    fun cancelTaskReminder(alarmManager: AlarmManager, context: Context, reminderTime: Long) =
        with(util.AppUtils) { alarmManager.cancelTaskReminder(context, reminderTime) }

    /** Schedules the reminders of the next two days with the default start (now) and preferences. */
    @JvmStatic
    suspend fun rescheduleRemindersWithDefaults(context: Context, alarmManager: AlarmManager?, database: AppDatabase?) =
        util.AppUtils.rescheduleReminders(context, alarmManager, database)

    @JvmStatic
    fun scheduleDailyWork(alarmManager: AlarmManager, context: Context) =
        with(util.AppUtils) { alarmManager.scheduleDailyWork(context) }
}
