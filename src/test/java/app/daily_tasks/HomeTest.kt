/*
 * Tests the home screen: the chosen day's task list and moving to the next day, the app bar in its
 * collapsed and expanded states, category chips, the app bar lifting when the list scrolls,
 * completion and swipe-to-hide with undo, the theme colour, the quick guide and its language row,
 * and the bottom bar. Before each test, clear() empties the database and resets the "data"
 * preferences with the guide marked shown. Tests insert tasks through add() before building
 * MainActivity, then read results from the home fragment's adapters, its views or the database.
 * Helpers locate the home or guide fragment as the nav host's primary fragment, and row() finds
 * the first task row.
 */
package app.daily_tasks

import androidx.recyclerview.widget.ItemTouchHelper
import app.daily_tasks.actions.HomeFragmentConsumer
import app.ui.touch.SwipeCallback
import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.google.android.material.color.MaterialColors
import app.daily_tasks.ui.fragments.fabAdd
import app.ui.holders.ItemViewHolder
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.core.os.LocaleListCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.Task
import app.client.TaskStoreQuery
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.ui.fragments.GuideFragment
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.weekList
import app.daily_tasks.ui.fragments.appBarLayout
import app.daily_tasks.ui.fragments.collapsedTitle
import app.daily_tasks.ui.fragments.textDate
import app.daily_tasks.ui.fragments.taskList
import app.daily_tasks.ui.fragments.headerLayout
import common.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class HomeTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.getInstance(app)
    private val prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE)

    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        prefs.edit().clear().putBoolean("quick_guide_shown", true).commit()
        Unit
    }

    /**
     * Returns addTask's result as the new task's id, which stored() and the swipe test use.
     */
    private fun add(title: String, date: LocalDate, category: Long? = null): Long = runBlocking(Dispatchers.IO) {
        AppUtils.addTask(db.taskDao(), Task(title, null, date.toString(), null, category, priority = null), false) {}
    }

    /**
     * Reads a task back through a TaskStoreQuery. The cast to Task? gives null when nothing comes
     * back.
     */
    private fun stored(id: Long) = runBlocking(Dispatchers.IO) { AppUtils.runOnDatabase(db, TaskStoreQuery(id, 20), true, false) as Task? }

    private fun home(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HomeFragment

    /**
     * Titles in the order the home adapter currently lists them.
     */
    private fun titles(home: HomeFragment) = home.detailAdapter.currentList.map { it.title }

    /** The first task row: it follows the progress header and, while there is an ad, the native ad header. */
    private fun row(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.rvList)!!.let { list ->
        (1..2).firstNotNullOfOrNull { list.findViewHolderForAdapterPosition(it) as? ItemViewHolder }
    }

    @Test
    fun homeListsTheSelectedDaysTasksAndMovesToTheNextDay() {
        val today = LocalDate.now()
        // Two tasks today and one tomorrow. Home opens on today and lists only the first two.
        add("Today 1", today); add("Today 2", today); add("Tomorrow", today.plusDays(1))
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val home = home(controller.get())
            waitFor { titles(home) == listOf("Today 1", "Today 2") }
            // the month pager marks the day (actions/MonthDataLoader)
            waitFor { home.monthAdapter.highlightedDates?.contains(today) == true }
            // shiftDay(true) moves forward one day. The list and the view model's selectedDate
            // both follow.
            home.shiftDay(true)
            waitFor { titles(home) == listOf("Tomorrow") }
            assertEquals(today.plusDays(1), home.viewModel.selectedDate.value)
            // the row shows its own task, before and after a rename
            waitFor { row(controller.get())?.binding?.rightText?.text?.toString() == "Tomorrow" }
            runBlocking(Dispatchers.IO) {
                // The title is changed with raw SQL, outside any screen action. The row must still
                // pick up the new title.
                AppUtils.runOnDatabase(db, { c ->
                    c.prepare("UPDATE tasks SET title = ? WHERE title = ?").use { it.bindText(1, "Renamed"); it.bindText(2, "Tomorrow"); it.step() }
                }, false, true)
            }
            waitFor { row(controller.get())?.binding?.rightText?.text?.toString() == "Renamed" }
        }
    }

    @Test
    fun collapsedTheAppBarShowsTheChosenDaysTitleOnlyAndExpandedTheDateLineOnly() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val home = home(controller.get())
            val binding = home.binding
            home.shiftDay(true)
            // Collapses the app bar without animation. The wait lets the title and date line fade
            // to their end alphas.
            binding.appBarLayout.setExpanded(false, false)
            waitFor { binding.collapsedTitle.alpha == 1f && binding.textDate.alpha == 0f }
            // The collapsed title repeats the date line's text.
            assertEquals(binding.textDate.text.toString(), binding.collapsedTitle.text.toString())
            // the collapsed title stays on screen, above the task list
            val title = IntArray(2).also { binding.collapsedTitle.getLocationInWindow(it) }
            val list = IntArray(2).also { binding.taskList.getLocationInWindow(it) }
            // The title's top lies on screen, and its bottom is at or above the top of the task
            // list.
            assertTrue(title[1] >= 0 && title[1] + binding.collapsedTitle.height <= list[1])
            // a tap on the header expands the month again
            binding.headerLayout.performClick()
            waitFor { binding.textDate.alpha == 1f && binding.collapsedTitle.alpha == 0f }
        }
    }

    @Test
    fun pickingACategoryChipNarrowsTheDaysTasks() {
        val today = LocalDate.now()
        val work = runBlocking(Dispatchers.IO) {
            // The category is inserted with raw SQL. last_insert_rowid() on the same connection
            // gives its id.
            AppUtils.runOnDatabase(db, { c ->
                c.prepare("INSERT INTO categories (position, name, type, tasks, creation) VALUES (1, 'Work', 1, 0, 0)").use { it.step() }
                c.prepare("SELECT last_insert_rowid()").use { it.step(); it.getLong(0) }
            }, false, true) as Long
        }
        // One task without a category and one in "Work", both for today.
        add("Shop", today); add("Report", today, work)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val home = home(controller.get())
            waitFor { titles(home) == listOf("Shop", "Report") }
            val chips = home.binding.weekList
            // There are two chips. Chip 1 narrows the list to "Report", and chip 0 lists both
            // tasks again.
            waitFor { (chips.adapter as app.anim.SourceListAdapter).currentList.size == 2 && chips.findViewHolderForAdapterPosition(1) != null }
            chips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            waitFor { titles(home) == listOf("Report") }
            chips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            waitFor { titles(home) == listOf("Shop", "Report") }
        }
    }

    @Test
    fun scrollingTheTaskListLiftsTheAppBar() {
        val today = LocalDate.now()
        // Thirty tasks make the list tall enough to scroll.
        repeat(30) { add("Task $it", today) }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val home = home(controller.get())
            waitFor { titles(home).size == 30 }
            // At the top of the list the app bar has no elevation. Scrolling down 3000 px must
            // raise it.
            assertEquals(0f, home.binding.appBar.elevation)
            home.binding.rvList.scrollBy(0, 3000)
            waitFor { home.binding.appBar.elevation > 0f }
        }
    }

    @Test
    fun completingFromHomeUpdatesTheRowAndTheDbAndHidingIsUndone() {
        val id = add("Walk", LocalDate.now())
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val home = home(activity)
            fun row() = row(activity)
            waitFor { row() != null }
            // Tapping the icon completes the task. The adapter's item and the stored task both
            // show it completed.
            row()!!.binding.iconImage.performClick()
            waitFor { home.detailAdapter.currentList.single().completed }
            assertTrue(stored(id)!!.completed)
            // Also waits until loadStateAdapter counts one done task.
            waitFor { row()?.binding?.leftText != null && home.loadStateAdapter.done == 1 }

            // Swiped left (home's SwipeCallback mode 1), the task is hidden with undo.
            SwipeCallback(app, HomeFragmentConsumer(home, 1)).onSwiped(row()!!, ItemTouchHelper.LEFT)
            // The undo button is taken from the window while the snackbar is showing.
            val undo = undoButton(activity.window.decorView)
            waitFor { titles(home).isEmpty() }
            undo.performClick()
            waitFor { titles(home) == listOf("Walk") }
        }
    }

    @Test
    fun theChosenColourThemeColoursTheFabAndTheSnackbarsUndoReads() {
        // Stores the theme preference before launch, so the activity starts with that theme.
        prefs.edit().putInt("app_theme_color", 4).commit()
        add("Walk", LocalDate.now())
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val home = home(activity)
            val fab = home.binding.fabAdd
            // The FAB's tint in its current drawable state must equal theme_green_accent_light.
            assertEquals(activity.getColor(R.color.theme_green_accent_light), fab.backgroundTintList!!.getColorForState(fab.drawableState, 0))
            waitFor { titles(home) == listOf("Walk") }
            // Shows the task snackbar directly for the one listed task.
            HomeFragment.showTaskSnackbar(home, home.detailAdapter.currentList.single())
            val undo = undoButton(activity.window.decorView) as Button
            val panel = MaterialColors.getColor(activity, com.google.android.material.R.attr.colorOnBackground, 0)
            // The undo text's contrast against colorOnBackground, as calculateContrast computes
            // it, must be at least 4.5:1.
            assertTrue(ColorUtils.calculateContrast(undo.currentTextColor, panel) >= 4.5)
        }
    }

    private fun guide(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as GuideFragment

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun theGuideShowsOnceAndSetsItsFlag() {
        // With the flag false, the launch opens the quick guide instead of home.
        prefs.edit().putBoolean("quick_guide_shown", false).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val nav = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.dialogQuickGuideFragment, nav.currentDestination?.id)
            val binding = guide(controller.get()).binding
            // three pages in English: the month, the order and the hide rows, each with its caption
            assertEquals(app.getString(R.string.notice_1), binding.secondaryText.text.toString())
            // Two taps on the next button reach the third page, whose caption is notice_3 and
            // whose button reads finish.
            repeat(2) { binding.primaryText.performClick(); shadowOf(Looper.getMainLooper()).idle() }
            assertEquals(app.getString(R.string.notice_3), binding.secondaryText.text.toString())
            assertEquals(app.getString(R.string.finish), binding.primaryText.text.toString())
            // Finishing opens home and sets quick_guide_shown.
            binding.primaryText.performClick(); shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.homeFragment, nav.currentDestination?.id)
            assertTrue(prefs.getBoolean("quick_guide_shown", false))
        }
        // A second launch, with the flag now set, goes straight to home.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val nav = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        }
    }

    // The phone in Portuguese shows the language row; the tips follow the language picked there, Spanish.
    @Test
    @Config(qualifiers = "pt-w360dp-h760dp-xhdpi")
    fun inSpanishTheGuidesLanguageRowSetsTheLanguageAndAddsTheTipsOnce() {
        // The device is set to Portuguese, so the guide shows its language row.
        prefs.edit().putBoolean("quick_guide_shown", false).commit()
        // Locales are reset in finally even when an assertion fails, because setApplicationLocales
        // applies to the whole app.
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
                val activity = controller.get()
                shadowOf(Looper.getMainLooper()).idle()
                val next = guide(activity).binding.primaryText
                // radioOption4 picks Spanish, and "es" is stored as language.
                activity.findViewById<android.widget.RadioButton>(R.id.radioOption4)!!.performClick()
                // The expected tip titles are loaded from a Spanish configuration of the same
                // resources.
                val spanish = app.createConfigurationContext(android.content.res.Configuration(app.resources.configuration).apply { setLocale(java.util.Locale("es")) })
                val tips = listOf(R.string.message_1, R.string.message_2, R.string.message_3, R.string.message_4).map { spanish.getString(it) }
                assertEquals("es", prefs.getString("language", null))
                // Four taps on the next button finish the guide.
                repeat(4) { next.performClick(); shadowOf(Looper.getMainLooper()).idle() }
                assertTrue(prefs.getBoolean("quick_guide_shown", false))
                // Home lists the four tip tasks, each exactly once, in Spanish.
                waitFor { titles(home(activity)).filterNotNull().sorted() == tips.sorted() }
                // the first tip task is stored in Spanish
                val storedTitles = runBlocking(Dispatchers.IO) {
                    // Reads every stored title with raw SQL, so the check covers the database and
                    // not only the screen.
                    AppUtils.runOnDatabase(db, { c -> c.prepare("SELECT title FROM tasks").use { st -> buildList { while (st.step()) add(st.getText(0)) } } }, true, false) as List<*>
                }
                assertTrue(storedTitles.toString(), "Toca el círculo para completar una tarea" in storedTitles)
            }
        } finally {
            // Clears the app locales set by the language choice.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun theBottomBarOpensItsScreens() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val home = home(controller.get())
            val nav = home.findNavController()
            // Each entry is a button in the bar, its centre clear of the FAB (none is left in the overflow)
            fun at(view: android.view.View) = IntArray(2).also { view.getLocationInWindow(it) }
            // single() fails when the item has no ActionMenuItemView in the bar or has more than
            // one. The checks then require the button to be shown, its centre to lie left of the
            // FAB, and its centre height to fall inside the bar.
            fun button(item: Int): ActionMenuItemView {
                val bar = home.binding.bottomBar
                return bar.touchables.filterIsInstance<ActionMenuItemView>().single { it.itemData.itemId == item }.also {
                    val (x, y) = at(it)[0] + it.width / 2 to at(it)[1] + it.height / 2
                    assertTrue(it.itemData.title.toString(),
                        it.isShown && x < at(home.binding.fab)[0] && y - at(bar)[1] in 0 until bar.height)
                }
            }
            // Maps each bottom-bar item to the destination its tap must open.
            mapOf(
                R.id.action_homeFragment_to_menuBottomSheet to R.id.menuBottomSheet,
                R.id.action_homeFragment_to_explorerFragment to R.id.explorerFragment,
                R.id.action_homeFragment_to_routinesFragment to R.id.routinesFragment,
                R.id.action_homeFragment_to_spaceFragment to R.id.spaceFragment,
                R.id.action_steps_to_journal to R.id.pendingRoutinesBottomSheet,
                R.id.action_homeFragment_to_settingsFragment to R.id.settingsFragment,
            ).forEach { (item, destination) ->
                button(item).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(destination, nav.currentDestination?.id)
                // Returns to home, keeping it, so the next item is tapped from the same screen.
                nav.popBackStack(R.id.homeFragment, false)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }
}
