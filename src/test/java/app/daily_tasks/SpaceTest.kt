/*
 * Exercises the space screen inside MainActivity under Robolectric: adding, deleting with undo,
 * reordering, opening a task in the task sheet, copying and moving it to a date, search and
 * category chips, sorting, hiding completed tasks, and the empty panel. Data is seeded with
 * SpaceTaskInsert or raw SQL through AppUtils.runOnDatabase on the IO dispatcher, mostly before
 * the activity starts, after clear() has emptied the tables and the "data" store. Each test
 * reaches the screen by the home-to-space action, idles the main looper, then reads the list
 * through the private helpers at the end of the class, which pick out the DetailAdapter and the
 * RoutineNameHolder rows. Tests of persistence build a second activity and expect the same order,
 * since only the database carries state between the two starts. Throughout, writes pass false,
 * true and reads pass true, false as runOnDatabase's last two arguments.
 */
package app.daily_tasks

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.recyclerview.widget.ItemTouchHelper
import app.anim.DetailAdapter
import app.client.SpaceTaskInsert
import app.daily_tasks.copy.TaskBottomSheetHandler
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.ui.holders.RoutineNameHolder
import app.daily_tasks.actions.SpaceFragmentAction
import app.ui.touch.SwipeActionCallback2
import androidx.navigation.fragment.findNavController
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet
import app.daily_tasks.ui.fragments.SpaceFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class SpaceTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Shared database instance; the tests read and write it directly to seed tasks and check
     * results.
     */
    private val db = AppDatabase.getInstance(app)

    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        // clear() on the editor runs before the puts, so values left by other tests are dropped
        // and only these two remain.
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().putBoolean("quick_guide_shown", true)
            .putString("last_daily_in_app_work", LocalDate.now().toString()).commit()
        Unit
    }

    @Test
    fun aSpaceTaskAddedAppearsInTheListAndItsAddButtonOpensTheNewTaskSheet() {
        runBlocking(Dispatchers.IO) {
            common.AppUtils.runOnDatabase(db, SpaceTaskInsert(1.0, "Learn Go", null, null, null, 0L), false, true)
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(R.id.action_homeFragment_to_spaceFragment)
            // Idles the main looper so the navigation's fragment transaction commits before the
            // fragment is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The newest child fragment is the space screen just added by the navigation.
            val space = host.childFragmentManager.fragments.last() as SpaceFragment
            val list = space.binding.primaryList
            waitFor {
                // measure(0, 0) passes unspecified specs, then layout sets a 1000 by 2000 frame so
                // rows get bound; it is repeated on each check because the data can arrive after
                // the first pass.
                list.measure(0, 0); list.layout(0, 0, 1000, 2000)
                // rowCount counts only RoutineNameHolder children, so a header of another holder
                // type is left out.
                rowCount(list) == 1
            }
            // collectTexts gathers every text in the row's view tree, so the title is found
            // wherever it sits.
            assertTrue(collectTexts(row(list)!!.itemView).contains("Learn Go"))

            space.binding.addButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The add button must navigate to the new task sheet rather than open a dialog.
            assertEquals(R.id.newTaskBottomSheet, host.navController.currentDestination?.id)
            // 3 is the taskType both this test and the tap test expect from sheets opened on the
            // space screen.
            assertEquals(3, (host.childFragmentManager.fragments.last() as NewTaskBottomSheet).requireArguments().getInt("taskType"))
        }
    }

    @Test
    fun swipingASpaceTaskLeftDeletesItAndUndoBringsItBack() {
        runBlocking(Dispatchers.IO) {
            common.AppUtils.runOnDatabase(db, SpaceTaskInsert(1.0, "Learn Go", null, null, null, 0L), false, true)
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(R.id.action_homeFragment_to_spaceFragment)
            shadowOf(Looper.getMainLooper()).idle()
            val space = host.childFragmentManager.fragments.last() as SpaceFragment
            val list = space.binding.primaryList
            // The same adapter is kept for the whole test and checked after the delete and again
            // after the undo.
            val adapter = rows(list)
            waitFor { adapter.snapshot().items.map { it.title } == listOf("Learn Go") }
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            // A new SwipeActionCallback2 is built around a SpaceFragmentAction for this fragment,
            // and onSwiped is called directly instead of through a touch gesture.
            SwipeActionCallback2(space.requireContext(), SpaceFragmentAction(space, 1))
                .onSwiped(row(list)!!, ItemTouchHelper.LEFT)
            // The undo button is looked up in the window's decor view right after the swipe,
            // before the removal is checked.
            val undo = undoButton(space.requireActivity().window.decorView)
            waitFor { adapter.snapshot().items.isEmpty() }

            // Undo must restore the row with its title.
            undo.performClick()
            waitFor { adapter.snapshot().items.map { it.title } == listOf("Learn Go") }
        }
    }

    @Test
    fun draggingASpaceTaskBelowAnotherKeepsTheNewOrder() {
        runBlocking(Dispatchers.IO) {
            common.AppUtils.runOnDatabase(db, SpaceTaskInsert(1.0, "First", null, null, null, 0L), false, true)
            common.AppUtils.runOnDatabase(db, SpaceTaskInsert(2.0, "Second", null, null, null, 0L), false, true)
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val space = openSpace(controller)
            val list = space.binding.primaryList
            // Seeded with 1.0 for First and 2.0 for Second, the two show in that order.
            waitFor { titles(space) == listOf("First", "Second") }
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            SwipeActionCallback2(space.requireContext(), SpaceFragmentAction(space, 1))
                .onMove(list, row(list)!!, rowAt(list, 1))
            waitFor { titles(space) == listOf("Second", "First") }
        }
        // A second start reloads the list from the database, so the same order shows that the move
        // was saved.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val space = openSpace(controller)
            waitFor { titles(space) == listOf("Second", "First") }
        }
    }

    @Test
    fun aTappedSpaceTaskOpensInTheTaskSheetAndCopiesToADate() {
        runBlocking(Dispatchers.IO) {
            common.AppUtils.runOnDatabase(db, SpaceTaskInsert(1.0, "Learn Go", null, null, null, 0L), false, true)
        }
        // Two days ahead, a date distinct from today and from tomorrow.
        val day = LocalDate.now().plusDays(2)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(R.id.action_homeFragment_to_spaceFragment)
            shadowOf(Looper.getMainLooper()).idle()
            val list = (host.childFragmentManager.fragments.last() as SpaceFragment).binding.primaryList
            waitFor {
                list.measure(0, 0); list.layout(0, 0, 1000, 2000)
                row(list) != null
            }
            // Tapping the row's root opens the task sheet as a fragment of the host.
            row(list)!!.binding.root.performClick()
            fun sheet() = host.childFragmentManager.fragments.firstOrNull { it is TaskBottomSheet } as TaskBottomSheet?
            waitFor { sheet()?.inputController?.draft?.title == "Learn Go" }
            assertEquals(3, sheet()!!.requireArguments().getInt("taskType"))

            // The handler wraps the sheet and is invoked with the date; the next check expects a
            // task with the same title on that day.
            TaskBottomSheetHandler(sheet()!!, 0)(day)
            // tasksOn reads the tasks table, so the copy is checked in storage, not on screen.
            waitFor { tasksOn(day) == listOf("Learn Go") }
        }
    }

    @Test
    fun movingASpaceTaskToTomorrowMakesItATaskOfTomorrow() {
        runBlocking(Dispatchers.IO) {
            common.AppUtils.runOnDatabase(db, SpaceTaskInsert(1.0, "Learn Go", null, null, null, 0L), false, true)
        }
        val tomorrow = LocalDate.now().plusDays(1)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(R.id.action_homeFragment_to_spaceFragment)
            shadowOf(Looper.getMainLooper()).idle()
            val space = host.childFragmentManager.fragments.last() as SpaceFragment
            val list = space.binding.primaryList
            waitFor {
                list.measure(0, 0); list.layout(0, 0, 1000, 2000)
                row(list) != null
            }
            row(list)!!.binding.root.performClick()
            fun sheet() = host.childFragmentManager.fragments.firstOrNull { it is TaskBottomSheet } as TaskBottomSheet?
            waitFor { sheet()?.inputController?.binding != null && sheet()?.inputController?.draft?.title == "Learn Go" }

            // The sheet's menu: "Move to date", then tomorrow in the picker.
            sheet()!!.inputController!!.binding!!.listButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The menu is a popup window whose content view holds one TextView per entry; the
            // visibility check skips hidden entries with the same text.
            val entries = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow!!.contentView as android.view.ViewGroup
            (0 until entries.childCount).map { entries.getChildAt(it) as TextView }
                .single { it.visibility == android.view.View.VISIBLE && it.text == activity.getString(R.string.menu_move_to_date) }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The picker is the latest dialog; showMonth moves it to tomorrow's month without
            // animation before the label is clicked.
            val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.dialogs.MonthPickerDialog
            picker.showMonth(tomorrow, false)
            picker.binding.secondLabel.performClick()

            // After the move the task exists in tasks on tomorrow and is gone from the space list.
            waitFor { tasksOn(tomorrow) == listOf("Learn Go") }
            waitFor { (rows(list)).snapshot().items.isEmpty() }
            // Moving must leave the app on the space screen, not return to home.
            assertEquals(R.id.spaceFragment, host.navController.currentDestination?.id)
            // The space row stays in space_tasks with deleted set to 1; the single seeded row is
            // the one read.
            assertEquals(1L, runBlocking(Dispatchers.IO) {
                common.AppUtils.runOnDatabase(db, { c -> c.prepare("SELECT deleted FROM space_tasks").use { it.step(); it.getLong(0) } }, true, false)
            })

            // Going up lands on home, which is found among the child fragments rather than as the
            // primary one.
            host.navController.navigateUp()
            shadowOf(Looper.getMainLooper()).idle()
            val home = host.childFragmentManager.fragments.first { it is app.daily_tasks.ui.fragments.HomeFragment } as app.daily_tasks.ui.fragments.HomeFragment
            // Home starts on today, so shiftDay(true) is expected to show tomorrow, where the
            // moved task now appears.
            home.shiftDay(true)
            waitFor { home.detailAdapter.currentList.map { it.title } == listOf("Learn Go") }
        }
    }

    /**
     * The same navigate-then-idle steps the earlier tests write inline, returning the newest child
     * fragment as the space screen.
     */
    private fun openSpace(controller: org.robolectric.android.controller.ActivityController<MainActivity>): SpaceFragment {
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.action_homeFragment_to_spaceFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.fragments.last() as SpaceFragment
    }

    /**
     * Titles of the items the rows adapter has loaded, in list order; used for order and filter
     * checks.
     */
    private fun titles(space: SpaceFragment) = rows(space.binding.primaryList).snapshot().items.map { it.title }

    @Test
    fun searchAndTheCategoryChipsNarrowTheSpaceList() {
        runBlocking(Dispatchers.IO) {
            // The category is inserted by raw SQL, and last_insert_rowid is read on the same
            // connection right after, giving the new category's id.
            val work = common.AppUtils.runOnDatabase(db, { c ->
                c.prepare("INSERT INTO categories (position, name, type, tasks, creation) VALUES (1, 'Work', 2, 0, 0)").use { it.step() }
                c.prepare("SELECT last_insert_rowid()").use { it.step(); it.getLong(0) }
            }, false, true) as Long
            // Only Learn Go gets the Work category, so the chip check below can tell the two tasks
            // apart.
            common.AppUtils.runOnDatabase(db, SpaceTaskInsert(1.0, "Learn Go", null, work, null, 0L), false, true)
            common.AppUtils.runOnDatabase(db, SpaceTaskInsert(2.0, "Paint 50% of the wall", null, null, null, 0L), false, true)
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val space = openSpace(controller)
            waitFor { titles(space).size == 2 }
            // Opening search hides toolbarIcon; typing text makes it visible again.
            space.binding.searchIcon.performClick()
            assertEquals(android.view.View.GONE, space.binding.toolbarIcon.visibility)
            // The query holds a percent sign; only the title that contains 50% must remain.
            space.binding.searchInput.setText("50%")
            assertEquals(android.view.View.VISIBLE, space.binding.toolbarIcon.visibility)
            // Moves the main looper's clock 600 ms ahead so work posted with a delay up to that
            // runs before the check.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            waitFor { titles(space) == listOf("Paint 50% of the wall") }
            // Back closes the search and restores both rows without leaving the space destination.
            space.requireActivity().onBackPressedDispatcher.onBackPressed()
            waitFor { titles(space) == listOf("Learn Go", "Paint 50% of the wall") }
            assertEquals(android.view.View.GONE, space.binding.toolbarIcon.visibility)
            assertEquals(R.id.spaceFragment, space.findNavController().currentDestination?.id)

            val chips = space.binding.secondaryList
            // The chip list is laid out on each check until its adapter holds two chips and the
            // second is bound.
            waitFor {
                chips.measure(0, 0); chips.layout(0, 0, 1000, 200)
                (chips.adapter as app.anim.SourceListAdapter).currentList.size == 2 && chips.findViewHolderForAdapterPosition(1) != null
            }
            // Clicking the chip at position 1 must leave only Learn Go, the task in the Work
            // category.
            chips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            waitFor { titles(space) == listOf("Learn Go") }
        }
    }

    @Test
    fun sortingByPriorityFromTheMenuKeepsTheNewOrder() {
        runBlocking(Dispatchers.IO) {
            // Low gets priority 3 and High priority 1, so sorting by priority puts the smaller
            // value first.
            common.AppUtils.runOnDatabase(db, SpaceTaskInsert(1.0, "Low", null, null, 3, 0L), false, true)
            common.AppUtils.runOnDatabase(db, SpaceTaskInsert(2.0, "High", null, null, 1, 1L), false, true)
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val space = openSpace(controller)
            waitFor { titles(space) == listOf("Low", "High") }
            space.binding.moreIcon.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val entries = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow!!.contentView as android.view.ViewGroup
            (0 until entries.childCount).map { entries.getChildAt(it) as TextView }
                .single { it.text == app.getString(R.string.space_sort_priority) }.performClick()
            waitFor { titles(space) == listOf("High", "Low") }
        }
        // A second start shows that the chosen sort is stored, not held only in the open screen.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val space = openSpace(controller)
            waitFor { titles(space) == listOf("High", "Low") }
        }
    }

    @Test
    fun theMenuHidesAndShowsTheCompletedSpaceTasks() {
        runBlocking(Dispatchers.IO) {
            common.AppUtils.runOnDatabase(db, SpaceTaskInsert(1.0, "Open", null, null, null, 0L), false, true)
            common.AppUtils.runOnDatabase(db, SpaceTaskInsert(2.0, "Done", null, null, null, 0L), false, true)
            // Done is marked completed by raw SQL after its insert.
            common.AppUtils.runOnDatabase(db, { c -> c.prepare("UPDATE space_tasks SET completed = 1 WHERE title = 'Done'").use { it.step() } }, false, true)
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val space = openSpace(controller)
            waitFor { titles(space) == listOf("Open", "Done") }
            // Opens the menu on each call and clicks the entry whose text equals the given string
            // resource.
            fun menuEntry(label: Int) {
                space.binding.moreIcon.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val entries = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow!!.contentView as android.view.ViewGroup
                (0 until entries.childCount).map { entries.getChildAt(it) as TextView }.single { it.text == app.getString(label) }.performClick()
            }
            menuEntry(R.string.hide_completed)
            waitFor { titles(space) == listOf("Open") }
            menuEntry(R.string.show_completed)
            waitFor { titles(space) == listOf("Open", "Done") }
        }
    }

    @Test
    fun theEmptyPanelShowsWhileThereAreNoSpaceTasks() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val space = openSpace(controller)
            // With no rows the empty panel must show once the loading indicator is no longer
            // visible.
            waitFor { space.binding.dataPanel.visibility == android.view.View.VISIBLE && space.binding.loadingIndicator.visibility != android.view.View.VISIBLE }
            // Inserted while the screen is open, so the list must pick up the change without a new
            // start.
            runBlocking(Dispatchers.IO) {
                common.AppUtils.runOnDatabase(db, SpaceTaskInsert(1.0, "Learn Go", null, null, null, 0L), false, true)
            }
            // Once the row appears the empty panel is hidden.
            waitFor { titles(space) == listOf("Learn Go") && space.binding.dataPanel.visibility == android.view.View.GONE }
        }
    }

    /** The space list's rows adapter (after the native-ad header). */
    private fun rows(list: androidx.recyclerview.widget.RecyclerView) =
        (list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.filterIsInstance<DetailAdapter>().single()

    /**
     * Scans laid-out children only, so rows outside the measured area are not found; the order is
     * the children's order.
     */
    private fun holders(list: androidx.recyclerview.widget.RecyclerView) =
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<RoutineNameHolder>()

    /**
     * Null when no row is laid out yet, which the waiting checks rely on.
     */
    private fun row(list: androidx.recyclerview.widget.RecyclerView) = holders(list).firstOrNull()

    /**
     * Throws when fewer than index + 1 rows are laid out.
     */
    private fun rowAt(list: androidx.recyclerview.widget.RecyclerView, index: Int) = holders(list)[index]

    private fun rowCount(list: androidx.recyclerview.widget.RecyclerView) = holders(list).size

    /**
     * Reads titles of tasks not marked deleted on the date, matched as LocalDate's ISO text, the
     * same form the tests seed.
     */
    private fun tasksOn(date: LocalDate): List<*> = runBlocking(Dispatchers.IO) {
        common.AppUtils.runOnDatabase(db, { c ->
            c.prepare("SELECT title FROM tasks WHERE date = ? AND deleted = 0").use { st ->
                st.bindText(1, date.toString())
                val titles = ArrayList<String?>()
                // step() returns false after the last row, ending the loop; bindText above counts
                // parameters from 1.
                while (st.step()) titles.add(st.getText(0))
                titles
            }
        }, true, false) as List<*>
    }

    /**
     * Depth-first gather of TextView texts; buttons count too, as Button extends TextView, and
     * other leaf views add nothing.
     */
    private fun collectTexts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { collectTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
