/*
 * Foreground service that runs runDailyWork on a background coroutine for each start command. On
 * API 26 and later, onCreate creates the notification channel and promotes the service to the
 * foreground with an indeterminate progress notification. All launched work shares one Job, which
 * onDestroy cancels.
 */
package app.daily_tasks.workers

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.IBinder
import androidx.core.content.ContextCompat
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat
import app.daily_tasks.R
import app.scheduling.runDailyWork
import app.tasks.dispatch.NotificationChannels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DailyWorkService : Service() {

    /**
     * Parent job for every coroutine in serviceScope; cancelling it stops all daily work still
     * running.
     */
    val scope: Job = Job()

    val serviceScope = CoroutineScope(Dispatchers.IO + scope)

    override fun onCreate() {
        super.onCreate()
        if (SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26, and the channel must exist before a
            // notification posted to it can be shown.
            applicationContext.getSystemService(NOTIFICATION_SERVICE)!!.run {
                this as NotificationManager
                createNotificationChannel(
                    NotificationChannels.createChannel(getString(R.string.daily_work_channel_name))
                )
            }

            // Progress of 0 out of 0 with the indeterminate flag shows an animated bar with no
            // percentage.
            val notification = NotificationChannels.notificationBuilder(this)
                .setColor(ContextCompat.getColor(applicationContext, R.color.notification_color))
                .setSmallIcon(R.drawable.ic_check_circle_24px).setContentTitle(getString(R.string.daily_work_service_title))
                .setProgress(0, 0, true).build()
            // From API 34 the start goes through ServiceCompat with a type. Older versions call
            // startForeground directly, where the notification id must be nonzero.
            if (SDK_INT >= 34) {
                ServiceCompat.startForeground(this, 1379, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                startForeground(1379, notification)
            }
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start launches another run, so overlapping starts run at the same time.
        serviceScope.launch {
            runDailyWork(intent, this@DailyWorkService)
        }
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent, which is passed to runDailyWork as
        // is.
        return Service.START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Returning null means clients cannot bind, so the service can only be started.
        return null
    }
}
