/*
 * Robolectric tests for the settings screen. Most tests go through settings(), which swaps in a
 * nav graph that starts on settings. They also use choose(), which picks a radio option in the
 * latest dialog and presses the last button in its column. Other tests reach settings from home,
 * to check that home's calendar follows a new week start and that the two delete rows remove what
 * their dialogs describe. Those delete checks use sql() to seed and count rows directly.
 * Preferences are cleared before each test and app locales reset after each, since both outlive
 * one activity.
 */
package app.daily_tasks.ui.fragments

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.waitFor
import app.dialogs.ConfirmDialog
import app.dialogs.RatingDialog
import app.dialogs.TextInputDialog
import android.content.Intent
import common.AppUtils
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class SettingsFragmentTest {

    @Before
    fun resetPrefs() {
        // commit() writes synchronously so the activity built next sees the cleared state.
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
            // Replacing the graph with one that starts on settings puts that screen on top without
            // any navigation from home.
            nav.setGraph(nav.navInflater.inflate(R.navigation.nav_graph).apply { setStartDestination(R.id.settingsFragment) }, null)
            idle()
            block(host.childFragmentManager.primaryNavigationFragment as SettingsFragment)
        }
    }

    /** Picks option [radioId] in the open choice dialog and confirms it. */
    private fun choose(radioId: Int) {
        // The dialog opened by the row clicked just before.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(radioId)!!.performClick()
        // The confirm button is taken as the last child of the radio group's parent column, so
        // that layout must keep it last.
        val column = dialog.findViewById<RadioGroup>(R.id.radio_group)!!.parent as ViewGroup
        column.getChildAt(column.childCount - 1).performClick()
        idle()
    }

    @Test
    fun choosingSundayAsWeekStartIsSavedAndShown() = settings { fragment ->
        fragment.binding.linearTwelfth.performClick()
        choose(R.id.radioThird)
        // Default 1 stands for Monday, as home's calendar and the "Lunes" label below show; the
        // third option saves 7.
        assertEquals(7, fragment.viewModel.preferences.sharedPreferences.getInt("week_start", 1))
        assertEquals("Sunday", fragment.binding.labelTwelfth.text.toString())
    }

    @Test
    fun homesCalendarFollowsTheWeekStartChosenInSettings() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            fun current() = host.childFragmentManager.primaryNavigationFragment
            idle()
            // With no saved week start, home's month adapter starts weeks on 1.
            assertEquals(1, (current() as HomeFragment).monthAdapter.firstDayOfWeek)
            host.navController.navigate(R.id.action_homeFragment_to_settingsFragment)
            idle()
            (current() as SettingsFragment).binding.linearTwelfth.performClick()
            choose(R.id.radioThird)
            // Going back returns to home, whose adapter then starts weeks on 7.
            host.navController.popBackStack()
            idle()
            assertEquals(7, (current() as HomeFragment).monthAdapter.firstDayOfWeek)
        }
    }

    @Test
    fun choosingALanguageSavesAndAppliesItsLocale() {
        // Holds the applied tags so they can be used after the first activity is closed.
        var applied = ""
        settings { fragment ->
            fragment.binding.linearFourth.performClick()
            choose(R.id.radioSecond)
            assertEquals("es", fragment.viewModel.preferences.sharedPreferences.getString("language", null))
            applied = AppCompatDelegate.getApplicationLocales().toLanguageTags()
            assertEquals("es", applied)
        }
        // On the next start the system gives the app the locale it applied (Robolectric leaves per-app
        // locales out of the configuration): the settings screen shows the week start, Monday, in Spanish.
        RuntimeEnvironment.setQualifiers("+$applied")
        settings { fragment -> assertEquals("Lunes", fragment.binding.labelTwelfth.text.toString()) }
    }

    /** Runs [sql] statements on the app's database; a query's rows come back as their first column. */
    private fun sql(vararg sql: String) = runBlocking(Dispatchers.IO) {
        val db = AppDatabase.getInstance(ApplicationProvider.getApplicationContext())
        AppUtils.runOnDatabase(db, { c -> sql.map { c.prepare(it).use { st -> buildList { while (st.step()) add(st.getText(0)) } } } }, false, true) as List<*>
    }

    /**
     * Counts rows in tasks, steps, reminders, routine_tasks and categories, in that order; right
     * after the seed this is ["2", "2", "1", "1", "1"].
     */
    private fun counts() = sql(*listOf("tasks", "steps", "reminders", "routine_tasks", "categories").map { "SELECT COUNT(*) FROM $it" }.toTypedArray())
        .map { (it as List<*>).single() }

    @Test
    fun deleteHistoryAndDeleteAllDataDeleteWhatTheirDialogsSay() {
        val today = LocalDate.now()
        // Empties the tables, then seeds one category holding two of today's tasks, one completed
        // and one open. Each task has one step in the same state. The seed also adds a reminder on
        // the completed task and one routine task.
        sql(
            "DELETE FROM tasks", "DELETE FROM steps", "DELETE FROM reminders", "DELETE FROM routine_tasks", "DELETE FROM categories",
            "INSERT INTO categories (category_id, position, name, type, tasks, creation) VALUES (1, 1, 'Home', 1, 2, 0)",
            "INSERT INTO tasks (task_id, position, title, date, category_id, completed, done_steps, steps, creation, deleted) VALUES (1, 1, 'Done', '$today', 1, 1, 1, 1, 0, 0), (2, 2, 'Open', '$today', 1, 0, 0, 1, 0, 0)",
            "INSERT INTO steps (position, parent_task_id, title, date, completed, creation, deleted) VALUES (1, 1, 'Done step', '$today', 1, 0, 0), (1, 2, 'Open step', '$today', 0, 0, 0)",
            "INSERT INTO reminders (task_id, time, zone, `set`, deleted) VALUES (1, 4102444800, 'UTC', 0, 0)",
            "INSERT INTO routine_tasks (position, title, steps, creation, deleted) VALUES (1, 'Stretch', 0, 0, 0)",
        )
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            fun home() = host.childFragmentManager.primaryNavigationFragment as HomeFragment
            // Titles of the tasks home's detail list currently shows.
            fun homeTitles() = home().detailAdapter.currentList.map { it.title }
            /** Opens settings from home's bottom bar, clicks the row and the dialog's button, and goes back home. */
            fun confirm(row: (SettingsFragment) -> View, confirmed: Boolean, deleted: () -> Boolean) {
                // Opens settings through the bottom bar, whose menu item id is the navigation
                // action.
                home().binding.bottomBar.menu.performIdentifierAction(R.id.action_homeFragment_to_settingsFragment, 0)
                idle()
                row(host.childFragmentManager.primaryNavigationFragment as SettingsFragment).performClick()
                val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
                (if (confirmed) dialog.binding.secondText else dialog.binding.txtNegative).performClick()
                waitFor(deleted)
                // Back returns to home, ready for the next round.
                controller.get().onBackPressedDispatcher.onBackPressed()
                idle()
            }
            // Waits until home has loaded both seeded tasks.
            waitFor { homeTitles() == listOf("Done", "Open") }
            val before = counts()

            // For cancelled dialogs the check only sleeps 300 ms and returns true, leaving time
            // for any unwanted deletion to show up.
            confirm({ it.binding.linearThird }, false) { Thread.sleep(300); true }
            confirm({ it.binding.linearFifth }, false) { Thread.sleep(300); true }
            // Cancelling either dialog changes no table.
            assertEquals(before, counts())

            // Delete history removes the completed task only; the check waits until "Open" is the
            // only title left.
            confirm({ it.binding.linearThird }, true) { sql("SELECT title FROM tasks").single() == listOf("Open") }
            // The done task's step and reminder go with it; the routine task and the category
            // stay.
            assertEquals(listOf("1", "1", "0", "1", "1"), counts())
            assertEquals(listOf("Open step"), sql("SELECT title FROM steps").single())
            // The category's task count drops from 2 to 1.
            assertEquals(listOf("1"), sql("SELECT tasks FROM categories").single())
            waitFor { homeTitles() == listOf("Open") }

            // Delete all data empties all five tables.
            confirm({ it.binding.linearFifth }, true) { counts().all { it == "0" } }
            waitFor { homeTitles().isEmpty() }
        }
    }

    @Test
    fun theShareAppDialogRefusesBlankTextAndSharesTheEditedText() = settings { fragment ->
        fragment.binding.linearEighth.performClick()
        val dialog = ShadowDialog.getLatestDialog() as TextInputDialog
        val field = dialog.binding.inputLayout.editText!!
        // A single space counts as blank.
        field.setText(" ")
        // subtitleView acts as the dialog's submit button; with blank text the dialog stays open
        // and shows the required error.
        dialog.binding.subtitleView.performClick()
        assertTrue(dialog.isShowing)
        assertEquals(fragment.getString(R.string.value_required_label), dialog.binding.inputLayout.error?.toString())
        field.setText("Try it")
        // Editing the text clears the error.
        assertEquals(null, dialog.binding.inputLayout.error)
        dialog.binding.subtitleView.performClick()
        assertFalse(dialog.isShowing)
        // The share goes through a chooser whose EXTRA_INTENT holds the intent carrying the text.
        val chooser = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals("Try it", (chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun fiveTapsOnTheVersionRowShowTheAdminModeMessage() = settings { fragment ->
        repeat(4) { fragment.binding.linearEleventh.performClick() }
        idle()
        // No snackbar is shown yet.
        assertEquals(null, fragment.requireActivity().window.decorView.findViewById<TextView>(R.id.snackbar_text))
        fragment.binding.linearEleventh.performClick()
        idle()
        val message = fragment.requireActivity().window.decorView.findViewById<TextView>(R.id.snackbar_text)!!
        assertEquals(fragment.getString(R.string.message_admin_mode_enabled), message.text.toString())
    }

    @Test
    fun theRatingDialogRefusesASubmitWithNoStars() = settings { fragment ->
        fragment.binding.linearSixth.performClick()
        val dialog = ShadowDialog.getLatestDialog() as RatingDialog
        // Submitting with no stars keeps the dialog open and shows its error text.
        dialog.binding.btnSubmit.performClick()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.binding.txtError.visibility)
    }
}
