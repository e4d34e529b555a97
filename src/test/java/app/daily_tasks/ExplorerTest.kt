/*
 * Tests the explorer screen: search, filters, reopening the screen, and long-press delete with
 * undo. fill() stores five tasks dated today: "Buy milk" in the category "Work" with priority 1,
 * "Buy bread" with priority 2, and "Call mom", "100% juice" and "100 days" without either.
 * explorer() opens the screen from home and types a query. search() advances the main looper's
 * clock by 600 ms so the search runs. rows() flattens the list adapter into strings: a date for
 * each separator and a title for each task. current() returns the nav host's last child fragment,
 * so it also finds bottom sheets opened over the screen.
 */
package app.daily_tasks

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.Category
import D1.Task
import app.anim.ChatAdapter
import app.anim.SelectableBubbleViewHolder
import app.client.TaskStoreQuery
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.ui.bottomsheets.CategoryFilterBottomSheet
import app.daily_tasks.ui.bottomsheets.FiltersBottomSheet
import app.daily_tasks.ui.fragments.ExplorerFragment
import app.dialogs.MonthPickerDialog
import app.model.DateSeparator
import app.model.TaskItem
import app.sync.updateEntry
import app.ui.holders.ActionViewHolder
import common.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class ExplorerTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.getInstance(app)
    private val today = LocalDate.now().toString()
    /**
     * Holds the id of the "Work" category made in fill(). The category filter and the rename use
     * it.
     */
    private var work = 0L

    @Before
    fun fill() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().putBoolean("quick_guide_shown", true).commit()
        // insertCategoryLast's result is cast to Long to get the new category's id.
        work = util.AppUtils.insertCategoryLast(db.categoryDao(), Category("Work", null, 1, 0)) as Long
        // Each entry is a title, a category id or null, and a priority or null.
        for ((title, category, priority) in listOf(
            Triple("Buy milk", work, 1), Triple("Buy bread", null, 2), Triple("Call mom", null, null),
            Triple("100% juice", null, null), Triple("100 days", null, null)
        )) AppUtils.addTask(db.taskDao(), Task(title, null, today, null, category, priority = priority), false) {}
    }

    /**
     * The last child fragment is the one added most recently, which includes bottom sheets as well
     * as the screen under them.
     */
    private fun current(controller: ActivityController<MainActivity>): Fragment =
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /** Home -> explorer (the bottom bar's action), then [query] typed and the debounce run out. */
    private fun explorer(controller: ActivityController<MainActivity>, query: String): ExplorerFragment {
        current(controller).findNavController().navigate(R.id.action_homeFragment_to_explorerFragment)
        waitFor { current(controller) is ExplorerFragment }
        return (current(controller) as ExplorerFragment).also { search(it, query) }
    }

    private fun search(explorer: ExplorerFragment, query: String) {
        explorer.binding.searchInput.setText(query)
        // idleFor moves the looper clock forward, so delayed work posted up to 600 ms ahead runs
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private fun rows(explorer: ExplorerFragment) = (explorer.binding.list.adapter as ChatAdapter).let { adapter ->
        (0 until adapter.itemCount).map { adapter.getItemAt(it) }.map { if (it is TaskItem) it.task.title else (it as DateSeparator).date }
    }

    @Test
    fun searchFindsTheMatchingTasksOnlyWithLikeCharactersTakenLiterally() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val explorer = explorer(controller, "buy")
            // "buy" matches both "Buy" tasks regardless of case, under one separator for today.
            waitFor { rows(explorer) == listOf(today, "Buy milk", "Buy bread") }
            // With % taken literally, "100%" matches only "100% juice". As a LIKE wildcard it
            // would also match "100 days".
            search(explorer, "100%")
            waitFor { rows(explorer) == listOf(today, "100% juice") }
            // A search that matches nothing says so; one that matches hides the line again.
            search(explorer, "zebra")
            // With no match, the list is empty and the subtitle shows explorer_no_results. A later
            // match hides the subtitle again.
            waitFor { rows(explorer).isEmpty() && explorer.binding.subtitleView.isShown }
            assertEquals(app.getString(R.string.explorer_no_results), explorer.binding.subtitleView.text.toString())
            search(explorer, "buy")
            waitFor { rows(explorer).size == 3 && !explorer.binding.subtitleView.isShown }
        }
    }

    @Test
    fun aSearchShowsAsTypedWhenTheScreenIsOpenedAgain() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val explorer = explorer(controller, "100%")
            waitFor { rows(explorer) == listOf(today, "100% juice") }
            // Leaves the explorer for home, then opens it again with a new navigation.
            explorer.findNavController().navigateUp()
            waitFor { current(controller) !is ExplorerFragment }
            current(controller).findNavController().navigate(R.id.action_homeFragment_to_explorerFragment)
            waitFor { current(controller) is ExplorerFragment }
            // The reopened screen shows the earlier query in its search field.
            assertEquals("100%", (current(controller) as ExplorerFragment).binding.searchInput.text.toString())
        }
    }

    @Test
    fun priorityCategoryAndStartDateFiltersNarrowTheResults() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val explorer = explorer(controller, "buy")
            waitFor { rows(explorer) == listOf(today, "Buy milk", "Buy bread") }
            explorer.binding.fab.performClick()
            waitFor { current(controller) is FiltersBottomSheet }
            val filters = current(controller) as FiltersBottomSheet
            // The first tap on textEighth selects priority 2, which leaves "Buy bread". A second
            // tap clears the choice.
            filters.binding.textEighth.performClick() // the second priority: 2
            waitFor { rows(explorer) == listOf(today, "Buy bread") }
            filters.binding.textEighth.performClick() // none chosen: every priority
            waitFor { rows(explorer) == listOf(today, "Buy milk", "Buy bread") }

            filters.binding.textSecond.performClick()
            // The category filter sheet lists two entries. Position 1 is the one tapped.
            waitFor { (current(controller) as? CategoryFilterBottomSheet)?.adapter?.itemCount == 2 }
            val categories = current(controller) as CategoryFilterBottomSheet
            val list = categories.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.listView_240)!!
            waitFor { list.findViewHolderForAdapterPosition(1) != null }
            (list.findViewHolderForAdapterPosition(1) as SelectableBubbleViewHolder).binding.textView.performClick()
            // A category renamed while the sheet is open keeps its bubble, which shows the new name.
            runBlocking(Dispatchers.IO) { db.categoryDao().updateEntry("Office", work, 1) }
            // The rename is written directly to the database while the sheet is open.
            waitFor { (list.findViewHolderForAdapterPosition(1) as? SelectableBubbleViewHolder)?.binding?.textView?.text.toString() == "Office" }
            // Cancelling the sheet applies the chosen category, which leaves only "Buy milk", the
            // task in "Work".
            categories.dialog!!.cancel()
            waitFor { rows(explorer) == listOf(today, "Buy milk") }
            waitFor { current(controller) is FiltersBottomSheet }

            (current(controller) as FiltersBottomSheet).binding.textFirst.performClick() // the start date
            // Tapping textFirst opens a month picker for the start date.
            val picker = ShadowDialog.getLatestDialog() as MonthPickerDialog
            shadowOf(Looper.getMainLooper()).idle()
            picker.binding.primaryImage.performClick() // next month
            picker.binding.secondLabel.performClick()
            // Moving one month ahead and confirming sets startDate to the first day of next month.
            // Every task is dated today, which is before that, so none remain.
            assertEquals(LocalDate.now().plusMonths(1).withDayOfMonth(1).toString(), explorer.viewModel.tasksFlow.value.startDate)
            waitFor { rows(explorer).isEmpty() }
        }
    }

    @Test
    fun longPressDeletesTheTaskAndUndoRestoresIt() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val explorer = explorer(controller, "milk")
            waitFor { rows(explorer) == listOf(today, "Buy milk") }
            // Position 1 is the task row after today's separator.
            val milk = (explorer.binding.list.findViewHolderForAdapterPosition(1) as ActionViewHolder)
            // The task id is read before the long press removes the row.
            val id = milk.binding.item.taskId
            milk.binding.rootLayout.performLongClick()
            // The undo button is taken from the screen right after the delete shows it, before the
            // list empties.
            val undo = undoButton(explorer.binding.root)
            waitFor { rows(explorer).isEmpty() }
            undo.performClick()
            waitFor { rows(explorer) == listOf(today, "Buy milk") }
            // After undo, the task can be read from the database again.
            assertNotNull(runBlocking(Dispatchers.IO) { AppUtils.runOnDatabase(db, TaskStoreQuery(id, 20), true, false) })
        }
    }
}
