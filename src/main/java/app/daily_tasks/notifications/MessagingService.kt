/*
 * Handles Firebase data messages by their type field. "in_app" and "maintenance" messages are
 * written to the "data" shared preferences under prefixed keys. A "notification" message is posted
 * at once on the "messaging" channel, with an optional tap action and up to two buttons whose
 * PendingIntents come from buildActionIntent. "just_checking" and unknown types do nothing.
 */
package app.daily_tasks.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Patterns
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.daily_tasks.MainActivity
import app.daily_tasks.R.color
import app.daily_tasks.R.drawable
import app.daily_tasks.R.string
import app.tasks.dispatch.NotificationChannels
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.math.absoluteValue
import sharing.getShareMessage

class MessagingService : FirebaseMessagingService() {
  @Suppress("SpellCheckingInspection")
  override fun onMessageReceived(message: RemoteMessage) {
    // A missing type matches no branch, so the message is ignored.
    val messageType = message.data["type"]
    when (messageType) {
      "in_app" -> {
        // Every key read below must be present: a null from the map returns from onMessageReceived
        // and drops the whole message. An empty string is kept but turned into null, so a sender
        // clears a field by sending "" rather than omitting it.
        val identifier = message.data["identifier"] ?: return
        // expires_at must parse as a Long; "abc" or "" gives null and drops the message. The value
        // is only stored here and is not compared with the current time.
        val expiresAt = message.data["expires_at"]?.toLongOrNull() ?: return
        // toBoolean is true only for "true" in any letter case; other text such as "yes" becomes
        // false rather than dropping the message.
        val cancelable = message.data["cancelable"]?.toBoolean() ?: return
        val title =
          (message.data["title"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val text =
          (message.data["text"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val firstActionText =
          (message.data["action_text_1"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val secondActionText =
          (message.data["action_text_2"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val firstAction =
          (message.data["action_1"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val secondAction =
          (message.data["action_2"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val firstResponse =
          (message.data["response_1"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val secondResponse =
          (message.data["response_2"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val responseType =
          (message.data["response_type"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val dismissText =
          (message.data["dismiss_text"] ?: return)
            .let { if (it.isEmpty()) null else it }
        // core-ktx edit applies the batch with apply by default. putString with null removes the
        // key, so an empty field clears an earlier value instead of keeping it.
        applicationContext
          .getSharedPreferences("data", Context.MODE_PRIVATE)
          .edit {
            putString("in_app_identifier", identifier)
            putLong("in_app_expires_at", expiresAt)
            putBoolean("in_app_cancelable", cancelable)
            putString("in_app_title", title)
            putString("in_app_text", text)
            putString("in_app_action_text_1", firstActionText)
            putString("in_app_action_text_2", secondActionText)
            putString("in_app_action_1", firstAction)
            putString("in_app_action_2", secondAction)
            putString("in_app_response_1", firstResponse)
            putString("in_app_response_2", secondResponse)
            putString("in_app_response_type", responseType)
            putString("in_app_dismiss_text", dismissText)
          }
      }
      "maintenance" -> {
        // Same presence rules as in_app; these three keys overwrite the previous maintenance
        // message.
        val identifier = message.data["identifier"] ?: return
        val expiresAt = message.data["expires_at"]?.toLongOrNull() ?: return
        val text =
          (message.data["text"] ?: return)
            .let { if (it.isEmpty()) null else it }
        applicationContext
          .getSharedPreferences("data", Context.MODE_PRIVATE)
          .edit {
            putString("maintenance_identifier", identifier)
            putLong("maintenance_expires_at", expiresAt)
            putString("maintenance_text", text)
          }
      }
      "notification" -> {
        val identifier = message.data["identifier"] ?: return
        // expires_at is only checked: a missing or non-numeric value drops the notification, but
        // the number itself is not used.
        message.data["expires_at"]?.toLongOrNull() ?: return
        val title =
          (message.data["title"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val text =
          (message.data["text"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val contentAction =
          (message.data["content_action"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val firstActionText =
          (message.data["action_text_1"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val secondActionText =
          (message.data["action_text_2"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val firstAction =
          (message.data["action_1"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val secondAction =
          (message.data["action_2"] ?: return)
            .let { if (it.isEmpty()) null else it }
        val notificationManager =
          applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; older versions skip this, and NotificationCompat
        // ignores the channel id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          notificationManager.createNotificationChannel(
            NotificationChannels.buildChannel(getString(string.notification_channel_messaging_name))
          )
        }
        // The id comes from the identifier, so a later message with the same identifier replaces
        // the posted notification. The same id is also the request code of every PendingIntent
        // built for it.
        val notificationId = identifier.hashCode().absoluteValue
        // Messages without a title fall back to the default title
        val contentTitle = title ?: applicationContext.getString(string.app_name)
        val notification =
          NotificationCompat
            .Builder(applicationContext, "messaging")
            .setColor(ContextCompat.getColor(applicationContext, color.daily_tasks__notification))
            .setSmallIcon(drawable.notification)
            .setContentTitle(contentTitle)
            .setContentText(text)
            .setStyle(
              NotificationCompat.BigTextStyle()
                .bigText(text)
            )
            .setAutoCancel(true)
            .also {
              // Each intent gets the identifier plus _0, _1 or _2 as its action_identifier extra,
              // naming the element that was tapped. For identifier "promo", the first button
              // carries "promo_1".
              if (contentAction != null)
                it.setContentIntent(
                  buildActionIntent(
                    notificationId = notificationId,
                    identifier = "${identifier}_0",
                    action = contentAction,
                  )
                )
              // A button is added only when both its action and its label are non-empty; icon 0
              // means no icon.
              if (firstAction != null && firstActionText != null)
                it.addAction(
                  0,
                  firstActionText,
                  buildActionIntent(
                    notificationId = notificationId,
                    identifier = "${identifier}_1",
                    action = firstAction,
                  ),
                )
              if (secondAction != null && secondActionText != null)
                it.addAction(
                  0,
                  secondActionText,
                  buildActionIntent(
                    notificationId = notificationId,
                    identifier = "${identifier}_2",
                    action = secondAction,
                  ),
                )
            }
            .build()
        notificationManager.notify(notificationId, notification)
      }
      "just_checking" -> {}
    }
  }

  /**
   * Token refreshes are ignored; nothing is stored or sent.
   */
  override fun onNewToken(token: String) {}

  /**
   * Resolves an action in two steps. Known keywords map to internal action strings, any other text
   * matching Patterns.WEB_URL becomes OPEN_URL, and everything else, such as "settings", falls
   * back to DISMISS. The second when picks the target: URL and share open activities directly,
   * dismiss broadcasts to NotificationActionReceiver, and the remaining keywords open
   * MainActivity. URL and share intents are one-shot, while the others use FLAG_UPDATE_CURRENT;
   * all are immutable, since from API 31 a mutability flag is required.
   */
  fun buildActionIntent(notificationId: Int, identifier: String, action: String): PendingIntent =
    when (
      val resolvedAction =
        when (action) {
          "open_account" -> "app.daily_tasks.NOTIFICATION_OPEN_ACCOUNT"
          "open_remove_ads" -> "app.daily_tasks.NOTIFICATION_OPEN_REMOVE_ADS"
          "dismiss" -> "app.daily_tasks.NOTIFICATION_DISMISS"
          "launch_app" -> "app.daily_tasks.NOTIFICATION_LAUNCH_APP"
          "share_app" -> "app.daily_tasks.NOTIFICATION_SHARE_APP"
          else ->
            if (Patterns.WEB_URL.matcher(action).matches()) "app.daily_tasks.NOTIFICATION_OPEN_URL"
            else "app.daily_tasks.NOTIFICATION_DISMISS"
        }
    ) {
      "app.daily_tasks.NOTIFICATION_OPEN_URL" ->
        PendingIntent.getActivity(
          /* context = */ this,
          /* requestCode = */ notificationId,
          /* intent = */ Intent(Intent.ACTION_VIEW, Uri.parse(action)),
          /* flags = */ PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
        )
      "app.daily_tasks.NOTIFICATION_SHARE_APP" ->
        PendingIntent.getActivity(
          /* context = */ this,
          /* requestCode = */ notificationId,
          /* intent = */ Intent.createChooser(
            Intent(Intent.ACTION_SEND).apply {
              // text/plain with EXTRA_TEXT is the standard form for sharing text; createChooser,
              // with no title, lets the user pick the target each time.
              type = "text/plain"
              // The share message is computed when the notification is built, not when the button
              // is tapped.
              putExtra(Intent.EXTRA_TEXT, getShareMessage(context = this@MessagingService))
            },
            /* title = */ null,
          ),
          /* flags = */ PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
        )
      "app.daily_tasks.NOTIFICATION_DISMISS" ->
        PendingIntent.getBroadcast(
          /* context = */ this,
          /* requestCode = */ notificationId,
          /* intent = */ Intent(this, NotificationActionReceiver::class.java)
            .setAction(resolvedAction)
            .putExtra("action_identifier", identifier)
            .putExtra("notification_id", notificationId),
          /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
      else ->
        PendingIntent.getActivity(
          /* context = */ this,
          /* requestCode = */ notificationId,
          /* intent = */ Intent(this, MainActivity::class.java)
            .setAction(resolvedAction)
            .putExtra("action_identifier", identifier)
            .putExtra("notification_id", notificationId)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
          /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
