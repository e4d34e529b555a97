/*
 * Robolectric test for the navigation gestures screen. It opens the screen from settings and
 * switches to the second mode. It then checks that the saved preference, the screen's preview and
 * home's track view all follow that change.
 */
package app.daily_tasks.ui.fragments

import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class NavGesturesFragmentTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("data", Context.MODE_PRIVATE)

    @Before
    fun reset() {
        // commit() writes synchronously so the activity built next already reads the flag.
        prefs.edit().clear().putBoolean("quick_guide_shown", true).commit()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theChosenModeIsSavedAndHomesTrackFollowsIt() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // Returns whichever fragment is on top of the nav host at the moment of the call.
            fun current() = host.childFragmentManager.primaryNavigationFragment
            idle()
            // With no saved mode, home's track view has no action listener.
            assertNull((current() as HomeFragment).binding.trackView.onActionListener)
            host.navController.navigate(R.id.action_homeFragment_to_settingsFragment)
            idle()
            (current() as SettingsFragment).binding.linearNinth.performClick()
            idle()
            val fragment = current() as NavGesturesFragment
            // With no saved mode, view4 is the selected option.
            assertTrue(fragment.binding.view4.isSelected)

            fragment.binding.view5.performClick()
            idle()
            // Default 1 differs from the expected 2, so only a saved value passes.
            assertEquals(2, prefs.getInt("nav_gestures_mode", 1))
            assertTrue(fragment.binding.view5.isSelected)
            // In mode 2 the preview is visible.
            assertTrue(fragment.binding.clPreview.isShown)
            // A one-step forward action on the preview's track moves the fragment's selected date
            // to tomorrow.
            fragment.binding.trackView.onActionListener!!.onStep(1)
            assertEquals(java.time.LocalDate.now().plusDays(1), fragment.selectedDate)

            // inclusive false pops back to home without removing it; home, on top again, now has a
            // track listener because of the saved mode.
            host.navController.popBackStack(R.id.homeFragment, false)
            idle()
            assertNotNull((current() as HomeFragment).binding.trackView.onActionListener)
        }
    }
}
