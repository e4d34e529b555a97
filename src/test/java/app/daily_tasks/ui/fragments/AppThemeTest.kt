/*
 * Robolectric tests for the app theme screen. Each test starts MainActivity with freshly cleared
 * "data" preferences and reaches the theme screen through the nav controller and a settings row
 * click. It then taps the screen's views and checks three things: the saved preferences,
 * AppCompatDelegate's default night mode and the colours the activity's theme resolves. The quick
 * guide flag is set before every test. Night mode is reset after each test because
 * AppCompatDelegate keeps it across tests in the same process.
 */
package app.daily_tasks.ui.fragments

import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import android.util.TypedValue
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class AppThemeTest {
    /**
     * The same "data" file the app reads: tests seed it before launching the activity and read it
     * back after clicks.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("data", Context.MODE_PRIVATE)

    @Before
    fun reset() {
        // clear() drops whatever earlier tests saved, and commit() writes synchronously so the
        // activity built next already sees the values.
        prefs.edit().clear().putBoolean("quick_guide_shown", true).commit()
    }

    @After
    fun systemNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * Runs every task queued on the paused main looper, such as fragment transactions and
     * navigation, before the next step inspects state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the app theme screen from settings, as a person does. */
    private fun openTheme(activity: MainActivity): AppThemeFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Lets the host's initial navigation finish before navigating away from home.
        idle()
        host.navController.navigate(R.id.action_homeFragment_to_settingsFragment)
        idle()
        (host.childFragmentManager.primaryNavigationFragment as SettingsFragment).binding.linearSeventh.performClick()
        // The row click navigates to the theme screen, which is the primary navigation fragment
        // only after the looper has idled.
        idle()
        return host.childFragmentManager.primaryNavigationFragment as AppThemeFragment
    }

    @Test
    fun darkAndGreenAreSavedAndTheRecreatedAppUsesThem() {
        // setup() drives the activity to resumed and visible; use closes the controller when the
        // block ends.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val fragment = openTheme(activity)

            // Taps the dark option, then the green colour, then the fab; the assertions below show
            // the fab saves both and recreates the activity.
            fragment.binding.subtitleView.performClick()
            fragment.binding.themeGreen.performClick()
            fragment.binding.fab.performClick()
            idle()

            // The defaults, 3 and 2, differ from the expected 1 and 4, so a missing key fails
            // rather than passing by chance.
            assertEquals(1, prefs.getInt("app_theme", 3))
            assertEquals(4, prefs.getInt("app_theme_color", 2))
            // After recreation the controller's get() returns the new activity instance.
            val recreated = controller.get()
            assertNotSame(activity, recreated)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            // Checks the recreated activity's own configuration is in night mode, not just the
            // delegate's default.
            assertEquals(Configuration.UI_MODE_NIGHT_YES, recreated.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            // resolveAttribute with resolveRefs true leaves the final colour int in data.
            val primary = TypedValue().also { recreated.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }
            // In night mode the green colour's primary is expected to be its dark variant.
            assertEquals(ContextCompat.getColor(recreated, R.color.theme_green_primary_dark), primary.data)
        }
    }

    @Test
    fun applyingTheSavedModeAndColourSavesThemAndKeepsTheActivity() {
        // Seeds mode 2 and colour 3 so the screen opens with them selected.
        prefs.edit().putInt("app_theme", 2).putInt("app_theme_color", 3).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val fragment = openTheme(activity)
            // Removing the keys after the screen has loaded them shows that the fab writes back
            // the current selection, rather than the old values surviving.
            prefs.edit().remove("app_theme").remove("app_theme_color").commit()

            fragment.binding.fab.performClick()
            idle()

            // Default 0 matches neither expected value.
            assertEquals(2, prefs.getInt("app_theme", 0))
            assertEquals(3, prefs.getInt("app_theme_color", 0))
            // Applying here leaves the same activity in place instead of recreating it.
            assertSame(activity, controller.get())
            // The night mode stays follow-system, the value the @After hook also restores.
            assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        }
    }

    @Test
    fun theLightYellowThemesPrimaryAndTheTextOnItAreReadable() {
        // Colour 5 is saved before launch so the activity is built with that theme.
        prefs.edit().putInt("app_theme_color", 5).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val theme = controller.get().theme
            // Resolves a theme attribute to its colour int.
            fun color(attr: Int) = TypedValue().also { theme.resolveAttribute(attr, it, true) }.data
            val primary = color(androidx.appcompat.R.attr.colorPrimary)
            // 4.5 is the WCAG AA minimum contrast ratio for normal text; text drawn on primary
            // must reach it.
            assertTrue(ColorUtils.calculateContrast(color(com.google.android.material.R.attr.colorOnPrimary), primary) >= 4.5)
            // Primary must also reach the same ratio against the window background.
            assertTrue(ColorUtils.calculateContrast(primary, color(android.R.attr.colorBackground)) >= 4.5)
        }
    }
}
