package app.daily_tasks.notifications

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.daily_tasks.R.color
import app.daily_tasks.R.drawable
import app.daily_tasks.R.string
import app.tasks.dispatch.NotificationChannels
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat
import app.daily_tasks.receivers.RescheduleAlarmsJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RescheduleAlarmsService : Service() {
  override fun onCreate() {
    super.onCreate()
    // Below O, startForegroundService starts a normal service, so no foreground notification is
    // needed there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationManager =
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
          as NotificationManager
      notificationManager.createNotificationChannel(
        NotificationChannels.buildReminderChannel(getString(string.notification_channel_update_system_name))
      )
      val notification =
        NotificationChannels.notificationBuilder(this)
          .setColor(ContextCompat.getColor(applicationContext, color.daily_tasks__notification))
          .setSmallIcon(drawable.notification)
          .setContentTitle(getString(string.update_system))
          .setProgress(/* max = */ 0, /* progress = */ 0, /* indeterminate = */ true)
          .build()
      // From API 34, a foreground service must declare a type, so that case goes through
      // ServiceCompat with the type.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        ServiceCompat.startForeground(this, 2001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
      } else startForeground(/* id = */ 2001, /* notification = */ notification)
    }
  }

  override fun onDestroy() {
    // Because job is in scope's context, cancelling it stops every reschedule launched from
    // onStartCommand. This keeps that work from outliving the service.
    job.cancel(null)
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // Each start launches another job on Dispatchers.Default, so overlapping triggers run
    // concurrently; a job stops the service only while its start is the latest. With START_STICKY,
    // a killed service is restarted with a null intent.
    scope.launch { RescheduleAlarmsJob(intent = intent, service = this@RescheduleAlarmsService, startId = startId).handle() }
    return Service.START_STICKY
  }

  override fun onBind(intent: Intent?): IBinder? = null

  /**
   * Property initializers run at construction, before onCreate, in declaration order. job must
   * stay above scope, which uses it.
   */
  private val job = Job()

  private val scope: CoroutineScope =
    CoroutineScope(context = Dispatchers.Default + job)
}
