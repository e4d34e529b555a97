/*
 * Acts only on intents with the dismiss action string; every other intent is ignored. A missing
 * action_identifier skips the message_action event, but the notification is still cancelled.
 */
package app.daily_tasks.receivers

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.analytics.FirebaseAnalytics
import utils.DateUtils

/**
 * Records the dismissed message action and cancels its notification
 */
class NotificationDismissReceiver(
    private val context: Context,
    private val intent: Intent,
) {

    suspend fun handle() {
        if (intent.action == "app.daily_tasks.NOTIFICATION_DISMISS") {

            val action = intent.getStringExtra("action_identifier")
            if (action != null) {
                DateUtils.recordEvent(
                    "identifier", action, FirebaseAnalytics.getInstance(context),
                    "message_action"
                )
            }

            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A missing notification_id defaults to 0, so notification 0 is cancelled.
            val notificationId = intent.getIntExtra("notification_id", 0)
            manager.cancel(notificationId)
        }
    }
}
