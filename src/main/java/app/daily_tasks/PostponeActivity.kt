/*
 * Shown from a task reminder to postpone it. It applies the saved theme color, dismisses the
 * notification named in the intent, and, if a task id is present, opens a postpone dialog. The
 * dialog starts at the current time in the user's time format. Its callback receives the task and
 * step ids, the date extra, the task DAO, an alarm handler and the preferences.
 */
package app.daily_tasks

import Y.e_2
import app.ads.PostponeCallback
import app.ads.PostponeCancelListener
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.databinding.FrameBinding
import app.dialogs.PostponeDialog
import androidx.appcompat.app.AppCompatActivity
import app.scheduling.AlarmOpHandler
import java.time.LocalDateTime

class PostponeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        val prefs = getSharedPreferences("data", MODE_PRIVATE)
        val themeName = prefs.getInt("app_theme_color", 2)

        // The theme is applied before super.onCreate so the inflated layout picks it up. Unknown
        // values and the default 2 both use the purple style.
        setTheme(MainActivity.themeStyle(themeName))
        super.onCreate(savedInstanceState)
        setContentView((e_2.S(layoutInflater, R.layout.activity_postpone, null, false, null) as FrameBinding).e)
        val dao = AppDatabase.Companion.getInstance(applicationContext).taskDao()
        val notificationManager = getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager

        // A missing "notification_id" extra defaults to 0, so id 0 is cancelled.
        notificationManager.cancel(getIntent().getIntExtra("notification_id", 0))
        val notifier = AlarmOpHandler(
            getSystemService(android.content.Context.ALARM_SERVICE) as android.app.AlarmManager,
            this,
            11
        )
        // -1 marks an absent id. Without a task id no dialog is shown and finish is not called in
        // this method.
        val taskId = getIntent().getLongExtra("task_id", -1L)
        val stepId = getIntent().getLongExtra("step_id", -1L)
        val dateExtra: String? = getIntent().getStringExtra("date")

        if (taskId != -1L) {
            // The same instant is passed to both the dialog and the callback, so both work from
            // one start time.
            val time = LocalDateTime.now()
            val showDialog = PostponeDialog(
                this,
                time,
                prefs.getInt("time_format", 1),
                PostponeCallback(
                    this,
                    stepId,
                    dao,
                    notifier,
                    taskId,
                    dateExtra,
                    prefs,
                    time
                ),
                { finish() }
            )
            // The cancel listener is built from this activity and so can act on it when the dialog
            // is cancelled.
            showDialog.setOnCancelListener(PostponeCancelListener(this))
            showDialog.show()
        }
    }
}
