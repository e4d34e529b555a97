package app.daily_tasks.ui.fragments

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.dialogs.RatingDialog
import org.junit.After
import org.junit.Before
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class SettingsFragmentTest {

    @Before
    fun resetPrefs() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("data", Context.MODE_PRIVATE)
            .edit().clear().putBoolean("quick_guide_shown", true).commit()
    }

    @After
    fun resetLocales() = AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens settings from MainActivity and runs [block] on the screen. */
    private fun settings(block: (SettingsFragment) -> Unit) {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val nav = host.navController
            nav.setGraph(nav.navInflater.inflate(R.navigation.nav_graph).apply { setStartDestination(R.id.settingsFragment) }, null)
            idle()
            block(host.childFragmentManager.primaryNavigationFragment as SettingsFragment)
        }
    }

    /** Picks option [radioId] in the open choice dialog and confirms it. */
    private fun choose(radioId: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(radioId)!!.performClick()
        val column = dialog.findViewById<RadioGroup>(R.id.radio_group)!!.parent as ViewGroup
        column.getChildAt(column.childCount - 1).performClick()
        idle()
    }

    @Test
    fun choosingSundayAsWeekStartIsSavedAndShown() = settings { fragment ->
        fragment.binding.linearTwelfth.performClick()
        choose(R.id.radioThird)
        assertEquals(7, fragment.viewModel.preferences.sharedPreferences.getInt("week_start", 1))
        assertEquals("Sunday", fragment.binding.labelTwelfth.text.toString())
    }

    @Test
    fun homesWeekStripFollowsTheWeekStartChosenInSettings() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            fun current() = host.childFragmentManager.primaryNavigationFragment
            idle()
            assertEquals(1, (current() as HomeFragment).monthAdapter.weekStart)
            host.navController.navigate(R.id.action_homeFragment_to_settingsFragment)
            idle()
            (current() as SettingsFragment).binding.linearTwelfth.performClick()
            choose(R.id.radioThird)
            host.navController.popBackStack()
            idle()
            assertEquals(7, (current() as HomeFragment).monthAdapter.weekStart)
        }
    }

    @Test
    fun choosingALanguageSavesAndAppliesItsLocale() = settings { fragment ->
        fragment.binding.linearFourth.performClick()
        choose(R.id.radioSecond)
        assertEquals("es", fragment.viewModel.preferences.sharedPreferences.getString("language", null))
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun theRatingDialogRefusesASubmitWithNoStars() = settings { fragment ->
        fragment.binding.linearSixth.performClick()
        val dialog = ShadowDialog.getLatestDialog() as RatingDialog
        dialog.binding.btnSubmit.performClick()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.binding.txtError.visibility)
    }
}
