/*
 * Checks MainActivity's startup prompts: a stored in-app message, the remove-ads suggestion and
 * the rating prompt. clear() sets the "data" store so the next start is launch 2 with the version
 * code already recorded, and each test then raises launch_count or adds message keys. start()
 * builds one activity, lets it settle, and hands the activity and its shown dialogs to a block.
 * Between starts the tests set launch_count back to 1 so each later start is launch 2 again.
 */
package app.daily_tasks

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dialogs.ConfirmDialog2
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The startup prompts, from MainActivity. */
@RunWith(AndroidJUnit4::class)
class StartupTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE)

    @Before
    fun clear() {
        // The next start is launch 2 (no rating or exact-alarm prompt), its version code already recorded.
        prefs.edit().clear().putBoolean("quick_guide_shown", true).putInt("launch_count", 1)
            .putInt("app_version_code", 210).commit()
        // Owned purchases are cleared so the app does not start ad-free.
        app.getSharedPreferences("billing_owned_purchases", Context.MODE_PRIVATE).edit().clear().commit()
    }

    /** One start of the app, settled: [block] runs with the activity and the dialogs it showed. */
    private fun <R> start(block: (MainActivity, List<android.app.Dialog>) -> R): R {
        // Clears dialogs from earlier starts so the list passed to the block holds only this
        // start's dialogs.
        ShadowDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            // use is inline, so this return leaves start() and still closes the controller.
            return block(controller.get(), ShadowDialog.getShownDialogs())
        }
    }

    /** The message dialogs shown by one start of the app. */
    private fun startAndCollectMessages(): List<ConfirmDialog2> = start { _, shown -> shown.filterIsInstance<ConfirmDialog2>() }

    @Test
    fun aStoredInAppMessageIsShownOnceAtTheNextStart() {
        // Expires an hour after now so the message is still valid at start; the suggestion is
        // turned off so the message is the only dialog.
        prefs.edit().putString("in_app_identifier", "welcome").putLong("in_app_expires_at", Instant.now().epochSecond + 3600)
            .putString("in_app_title", "Hello").putString("in_app_text", "News").putString("in_app_dismiss_text", "Close")
            .putBoolean("can_show_remove_ads_suggestion", false).commit()
        val shown = startAndCollectMessages()
        assertEquals("Hello", shown.single().binding.txtTitle.text)
        assertEquals("News", shown.single().binding.txtText.text)
        // Once shown, the identifier is removed from the store.
        assertNull(prefs.getString("in_app_identifier", null))
        // Back to launch 2 so the only change for the next start is the removed message.
        prefs.edit().putInt("launch_count", 1).commit()
        assertTrue(startAndCollectMessages().isEmpty())
    }

    @Test
    fun theRemoveAdsSuggestionComesOnlyWhileNotAdFree() {
        val suggestion = app.getString(R.string.did_you_know)
        start { activity, shown ->
            val dialog = shown.filterIsInstance<ConfirmDialog2>().single()
            assertEquals(suggestion, dialog.binding.txtTitle.text)
            // Its buy button opens Remove ads through settings.
            dialog.binding.titleView.performClick()
            val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment).navController
            waitFor { nav.currentDestination?.id == R.id.removeAdsFragment }
        }
        // The purchase check stays in force: only a purchase owned makes the app ad-free.
        com.android.billingclient.api.LocalBillingClient.ownForTest(app, "ad_free_monthly")
        prefs.edit().putInt("launch_count", 1).commit()
        startAndCollectMessages()
        // The start with the purchase must store 1379 under ad_free.
        assertEquals(1379, prefs.getInt("ad_free", 0))
        prefs.edit().putInt("launch_count", 1).commit()
        assertTrue(startAndCollectMessages().isEmpty())
    }

    @Test
    fun theRatingPromptsNeverStopsItsRequests() {
        // launch_count 2 makes this start launch 3, where the rating dialog is expected; the
        // suggestion is turned off so only the rating prompt comes.
        prefs.edit().putInt("launch_count", 2).putBoolean("can_show_remove_ads_suggestion", false).commit()
        start { _, shown ->
            val dialog = shown.filterIsInstance<app.dialogs.RatingDialog>().single()
            dialog.binding.txtNever.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Read with default true, so the check passes only if the click wrote false.
        assertEquals(false, prefs.getBoolean("can_request_rating", true))
    }
}
