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
import e7.F_2
import foreground.ForegroundServiceCompat
import app.daily_tasks.receivers.RescheduleAlarmsJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
      NotificationChannels.ensureCreated()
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
      // ForegroundServiceCompat.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        ForegroundServiceCompat.startForeground(service = this, notification = notification)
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
    // concurrently. With START_STICKY, a killed service is restarted with a null intent.
    scope.launch(block = RescheduleAlarmsJob(intent = intent, service = this))
    return Service.START_STICKY
  }

  override fun onBind(intent: Intent?): IBinder? = null

  /**
   * Property initializers run at construction, before onCreate, in declaration order. job must
   * stay above scope, which uses it.
   */
  private val job = F_2.c()

  private val scope: CoroutineScope =
    CoroutineScope(context = Dispatchers.Default + job)
}
