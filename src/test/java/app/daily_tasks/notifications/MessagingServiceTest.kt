/*
 * Feeds MessagingService data messages under Robolectric and checks what each message type leaves
 * behind. An in_app message is stored in the "data" shared preferences. A notification message is
 * posted through NotificationManager with a content intent and action buttons. Each push creates a
 * fresh service instance, so the tests share only the application context, its preferences and the
 * shadowed notification manager. The in-app test pushes twice in order and expects the second,
 * unreadable message to leave the first one's stored values in place.
 */
package app.daily_tasks.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MessagingServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Read directly to check what the service stored; every in-app key the test expects carries
     * the in_app_ prefix.
     */
    private val prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE)

    /**
     * Builds a Bundle from the pairs and hands it to onMessageReceived, the way a delivered data
     * message arrives; a later pair with the same key overwrites an earlier one in the Bundle.
     */
    private fun push(vararg data: Pair<String, String>) {
        val bundle = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
    }

    @Test
    fun inAppPushIsStoredAndAnIncompleteOneDropped() {
        // Every optional field starts as an empty string; the later "text" to "Hello" pair then
        // replaces the empty text because the Bundle keeps the last value.
        val fields = listOf("title", "text", "action_text_1", "action_text_2", "action_1", "action_2", "response_1",
            "response_2", "response_type", "dismiss_text").map { it to "" }
        push("type" to "in_app", "identifier" to "m1", "expires_at" to "4000000000", "cancelable" to "true",
            *fields.toTypedArray(), "text" to "Hello")
        assertEquals("m1", prefs.getString("in_app_identifier", null))
        assertEquals(4000000000L, prefs.getLong("in_app_expires_at", -1))
        assertEquals("Hello", prefs.getString("in_app_text", null))
        // An empty title is expected to be stored as absent, not as an empty string.
        assertNull(prefs.getString("in_app_title", null))
        // An expires_at of "soon" cannot be read as a number, so this message must not replace m1.
        push("type" to "in_app", "identifier" to "m2", "expires_at" to "soon", "cancelable" to "true", *fields.toTypedArray())
        assertEquals("m1", prefs.getString("in_app_identifier", null))
    }

    @Test
    fun notificationPushIsPostedWithItsActions() {
        push("type" to "notification", "identifier" to "n1", "expires_at" to "4000000000", "title" to "", "text" to "News",
            "content_action" to "launch_app", "action_text_1" to "Close", "action_1" to "dismiss",
            "action_text_2" to "Site", "action_2" to "https://example.com/page")
        val manager = context.getSystemService(NotificationManager::class.java)
        // The shadow keys posted notifications by id, and the service is expected to use the
        // identifier's hashCode as that id.
        val posted = shadowOf(manager).getNotification("n1".hashCode())
        assertEquals("messaging", posted.channelId)
        // The title was sent empty, so the posted title is expected to fall back to the app name.
        assertEquals("Daily Tasks", posted.extras.getString("android.title"))
        assertEquals("app.daily_tasks.NOTIFICATION_LAUNCH_APP", shadowOf(posted.contentIntent).savedIntent.action)
        val dismiss = shadowOf(posted.actions[0].actionIntent).savedIntent
        assertEquals(NotificationActionReceiver::class.java.name, dismiss.component!!.className)
        // The action identifier joins the message identifier and the 1-based action index: n1 and
        // action 1 give n1_1.
        assertEquals("n1_1", dismiss.getStringExtra("action_identifier"))
        assertEquals("https://example.com/page", shadowOf(posted.actions[1].actionIntent).savedIntent.dataString)
        // Sending the dismiss action and idling the main looper delivers it to
        // NotificationActionReceiver; the loop then polls every 20 ms for up to five seconds in
        // case the cancel lands after the looper has drained.
        posted.actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5000
        while (shadowOf(manager).size() > 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(0, shadowOf(manager).size())
    }
}
