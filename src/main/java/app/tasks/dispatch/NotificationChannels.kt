package app.tasks.dispatch

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import app.daily_tasks.notifications.RescheduleAlarmsService
import app.daily_tasks.workers.DailyWorkService

/**
 * The channels (API 26 and later) of the reminders and of the two background services, and the
 * services' notification builders. Creating a channel that exists again only renames it.
 */
object NotificationChannels {
    /** Channel "reminders": the reminder of a task or step, posted by TaskReminderPoster. */
    @JvmStatic
    fun create(name: String) = NotificationChannel("reminders", name, NotificationManager.IMPORTANCE_HIGH)

    /** Channel "update_system": shown while RescheduleAlarmsService re-arms the reminders. */
    @JvmStatic
    fun buildReminderChannel(name: String) =
        NotificationChannel("update_system", name, NotificationManager.IMPORTANCE_LOW)

    /** Channel "messaging": the notifications pushed through MessagingService. */
    @JvmStatic
    fun buildChannel(name: String) = NotificationChannel("messaging", name, NotificationManager.IMPORTANCE_DEFAULT)

    /** Channel "daily_work": shown while DailyWorkService runs. */
    @JvmStatic
    fun createChannel(name: String) = NotificationChannel("daily_work", name, NotificationManager.IMPORTANCE_LOW)

    @JvmStatic
    fun notificationBuilder(service: RescheduleAlarmsService) = NotificationCompat.Builder(service, "update_system")

    @JvmStatic
    fun notificationBuilder(service: DailyWorkService) = NotificationCompat.Builder(service, "daily_work")
}
