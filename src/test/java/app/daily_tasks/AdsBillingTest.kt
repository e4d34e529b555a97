/*
 * Drives MainActivity's ads, consent and billing end to end, with billing answering unpaid unless
 * a test marks a product owned through `LocalBillingClient.ownForTest`. Before each test the
 * database, the `data` preferences and the billing and consent stores are reset, and launch count
 * and quick guide flags are set so no startup prompt covers the screen. Tests add tasks, start the
 * activity, and wait with `waitFor` until ads, consent or purchases settle. `completeOne`
 * completes a task through its list icon, and `interstitials` counts plain `Dialog` instances as
 * shown interstitials.
 */
package app.daily_tasks

import D1.Task
import app.ui.holders.ItemViewHolder
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.anim.NativeAdViewHolder
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.RemoveAdsFragment
import com.android.billingclient.api.LocalBillingClient
import common.AppUtils
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import app.ads.RecordingAnalytics
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Remove ads, billing, ads and consent, from MainActivity; billing answers unpaid (stubs/). */
@RunWith(AndroidJUnit4::class)
class AdsBillingTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.getInstance(app)
    private val prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE)

    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        // Room rejects `clearAllTables` on the main thread, which is why the whole setup runs on
        // `Dispatchers.IO`.
        db.clearAllTables()
        // Launch 2: no startup prompt covers the screen.
        prefs.edit().clear().putBoolean("quick_guide_shown", true).putInt("launch_count", 1).commit()
        // Clearing both stores keeps a purchase or consent answer from an earlier test from
        // carrying into this one.
        for (store in listOf("billing_owned_purchases", "ump_consent")) {
            app.getSharedPreferences(store, Context.MODE_PRIVATE).edit().clear().commit()
        }
        // Makes `runBlocking` return Unit instead of the Boolean from `commit`, so `clear()` stays
        // a void method as JUnit requires.
        Unit
    }

    private fun add(title: String) = runBlocking(Dispatchers.IO) {
        // Each task is dated today with no priority, and the trailing lambda is an empty callback.
        AppUtils.addTask(db.taskDao(), Task(title, null, LocalDate.now().toString(), null, null, priority = null), false) {}
    }

    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The exact class check leaves out subclasses such as `AlertDialog`, so only plain `Dialog`
     * instances count as interstitials.
     */
    private fun interstitials() = ShadowDialog.getShownDialogs().filter { it.javaClass == Dialog::class.java }

    /** Completes the first open task of the home list by its icon. */
    private fun completeOne(activity: MainActivity) {
        val home = host(activity).childFragmentManager.primaryNavigationFragment as HomeFragment
        val list = activity.findViewById<RecyclerView>(R.id.rvList)!!
        // The index is within the home adapter's own tasks, not within the combined list.
        val index = home.detailAdapter.currentList.indexOfFirst { !it.completed }
        // The tasks come last, after the progress header and the native ad header (while there is an ad).
        val position = list.adapter!!.itemCount - home.detailAdapter.itemCount + index
        // Scrolling first makes the list bind a view holder at that position before it is looked
        // up.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) is ItemViewHolder }
        (list.findViewHolderForAdapterPosition(position) as ItemViewHolder).binding.iconImage.performClick()
        // Waits until the completion has reached the adapter's list, so the next call finds the
        // next open task.
        waitFor { home.detailAdapter.currentList[index].completed }
    }

    @Test
    fun unpaidTheNativeAdHeaderShowsAndEachCompletionShowsOneInterstitialUpToTheDailyCount() {
        // Four tasks give one more completion than the three interstitials expected for the day.
        repeat(4) { add("Task $it") }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Consent is asked, the ads start and load a native ad and an interstitial.
            waitFor { activity.loadedAd != null && activity.interstitialAd != null }
            assertTrue(activity.consentInformation.canRequestAds())

            // Home's list: the progress header, the native ad header, the tasks.
            val list = activity.findViewById<RecyclerView>(R.id.rvList)!!
            // Position 1 is the native ad header, between the progress header at 0 and the tasks.
            waitFor { list.findViewHolderForAdapterPosition(1) is NativeAdViewHolder }
            val label = app.applicationInfo.loadLabel(app.packageManager).toString()
            // The loaded native ad's headline is expected to equal the app's label.
            assertEquals(label, (list.findViewHolderForAdapterPosition(1) as NativeAdViewHolder).binding.txtHeadline.text)

            // The fourth completion keeps the count at 3, so no interstitial is shown past the
            // daily count.
            for (shown in listOf(1, 2, 3, 3)) {
                // Waits for the next interstitial to load only when another one is expected to
                // show.
                if (shown > interstitials().size) waitFor { activity.interstitialAd != null }
                completeOne(activity)
                assertEquals(shown, interstitials().size)
                // Each interstitial is dismissed and the looper idled before the next completion.
                interstitials().last().dismiss()
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The daily count is stored as a Long and stops at 3.
            assertEquals(3L, prefs.getLong("ia_current_day_count", 0))
        }
    }

    @Test
    @Config(shadows = [RecordingAnalytics::class])
    fun consentIsLoggedOncePerStart() {
        // This test installs the recording shadow itself, so its shared event list is emptied
        // here.
        RecordingAnalytics.events.clear()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            waitFor { controller.get().loadedAd != null && controller.get().interstitialAd != null }
            // Extra idle rounds after the ads load give a second consent event time to appear
            // before the count is checked.
            repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals(1, RecordingAnalytics.events.count { it.first == "ads_consent_yes" })
        }
    }

    @Test
    fun aPurchaseOwnedByTheTestSetsAdFreeAndTheAdsStop() {
        add("Walk")
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            waitFor { activity.loadedAd != null && activity.interstitialAd != null }
            // Before any purchase, `ad_free` is still unset and reads 0.
            assertEquals(0, prefs.getInt("ad_free", 0))

            LocalBillingClient.ownForTest(app, "ad_free_permanent")
            // Pausing and resuming makes the activity check purchases again and find the owned
            // product.
            controller.pause().resume()
            waitFor { prefs.getInt("ad_free", 0) == 2001 }
            // Both ads are dropped and `entitlementFlow` reads false once the purchase is seen.
            waitFor { activity.loadedAd == null && activity.interstitialAd == null && !activity.entitlementFlow.value }
            val list = activity.findViewById<RecyclerView>(R.id.rvList)!!
            // Two items means the progress header and the one task, with no native ad header.
            waitFor { list.adapter!!.itemCount == 2 }
            completeOne(activity)
            assertTrue(interstitials().isEmpty())
        }
        // The next start asks for no consent and starts no ads.
        app.getSharedPreferences("ump_consent", Context.MODE_PRIVATE).edit().clear().commit()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals(2001, prefs.getInt("ad_free", 0))
            assertFalse(controller.get().consentInformation.canRequestAds())
            assertNull(controller.get().loadedAd)
        }
    }

    @Test
    fun removeAdsListsBothProductsAndItsBuyButtonEndsUnpaid() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val nav = host(activity).navController
            // Idling first lets the navigation host finish its start before navigating.
            shadowOf(Looper.getMainLooper()).idle()
            // The remove-ads open action sent to the info destination leads on to
            // `removeAdsFragment`.
            nav.navigate(R.id.action_global_to_infoFragment, bundleOf("openAction" to "app.daily_tasks.NOTIFICATION_OPEN_REMOVE_ADS"))
            waitFor { nav.currentDestination?.id == R.id.removeAdsFragment }
            val screen = host(activity).childFragmentManager.primaryNavigationFragment as RemoveAdsFragment
            val inactive = activity.getString(R.string.ad_free_status_inactive)
            waitFor {
                // Both product prices must be shown and the status must read inactive before the
                // buy row is tapped.
                screen.binding.txtMonthlyPrice.text == "$0.99" && screen.binding.txtPermanentPrice.text == "$4.99" &&
                    screen.binding.countText.text == inactive
            }

            screen.binding.rowLayout.performClick()
            // The flag is set at once on the click and cleared when the flow ends.
            assertTrue(activity.purchaseFlowStarted)
            waitFor { !activity.purchaseFlowStarted }
            // The flow ends unpaid, so `ad_free` stays 0 and the status stays inactive.
            assertEquals(0, prefs.getInt("ad_free", 0))
            assertEquals(inactive, screen.binding.countText.text)
        }
    }

    @Test
    fun removeAdsTranslationPromoHidesOnItsDismissButton() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val nav = host(activity).navController
            shadowOf(Looper.getMainLooper()).idle()
            val config = activity.remoteConfig!!
            // These defaults supply the promo text and languages that make the translation promo
            // visible.
            config.setDefaultsAsync(mapOf("translate_text" to "Help translate", "translate_languages" to "https://site.example/translate"))
            // The `finally` empties the defaults again even when an assertion fails.
            try {
                nav.navigate(R.id.action_global_to_infoFragment, bundleOf("openAction" to "app.daily_tasks.NOTIFICATION_OPEN_REMOVE_ADS"))
                waitFor { nav.currentDestination?.id == R.id.removeAdsFragment }
                val screen = host(activity).childFragmentManager.primaryNavigationFragment as RemoveAdsFragment
                waitFor { screen.binding.clTranslate.visibility == View.VISIBLE }
                // The view named `progressText` serves as the promo's dismiss button, and one
                // click hides the whole promo.
                screen.binding.progressText.performClick()
                assertEquals(View.GONE, screen.binding.clTranslate.visibility)
            } finally {
                config.setDefaultsAsync(emptyMap())
            }
        }
    }
}
