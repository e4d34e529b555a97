/*
 * These tests open the task bottom sheet by tapping a task row on home and check what its controls
 * do. The controls cover saving edits on cancel, marking done, priority and category, and the
 * menu's move, copy, share and delete. openFromHome returns the sheet once its draft is loaded,
 * menu() taps a labelled entry in the sheet's popup menu, and pick() chooses a day in the month
 * picker. stored() and copies() read the tasks table back so that each test can check the write as
 * well as what home shows.
 */
package app.daily_tasks

import android.content.Context
import android.os.Looper
import app.ui.holders.ItemViewHolder
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.Task
import app.client.TaskStoreQuery
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.ui.fragments.HomeFragment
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
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import events.TaskCompletedEvent
import kotlinx.coroutines.launch
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class TaskSheetTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.getInstance(app)
    /**
     * The same "data" preferences clear() resets before every test.
     */
    private val prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE)

    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        // Keeps only quick_guide_shown, committed before the activity is built.
        prefs.edit().clear().putBoolean("quick_guide_shown", true).commit()
        // Keeps clear() returning Unit, as JUnit needs for @Before.
        Unit
    }

    /**
     * Returns the id of a new task dated date, with no details, time or priority.
     */
    private fun add(title: String, date: LocalDate): Long = runBlocking(Dispatchers.IO) {
        AppUtils.addTask(db.taskDao(), Task(title, null, date.toString(), null, null, priority = null), false) {}
    }

    /**
     * Reads the task through TaskStoreQuery; the result is null when the query finds no row.
     */
    private fun stored(id: Long) = runBlocking(Dispatchers.IO) { AppUtils.runOnDatabase(db, TaskStoreQuery(id, 20), true, false) as Task? }

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * first throws if no HomeFragment is among the host's children.
     */
    private fun home(activity: MainActivity) = navHost(activity).childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

    private fun sheet(activity: MainActivity) =
        navHost(activity).childFragmentManager.fragments.firstOrNull { it is TaskBottomSheet } as TaskBottomSheet?

    /** Starts the app with a task for today and opens it from home with a tap on its row. */
    private fun openFromHome(activity: MainActivity): TaskBottomSheet {
        val home = home(activity)
        val list = activity.findViewById<RecyclerView>(R.id.rvList)!!
        // The task row follows the progress header and, while there is an ad, the native ad header.
        fun row() = (1..2).firstNotNullOfOrNull { list.findViewHolderForAdapterPosition(it) as? ItemViewHolder }
        // Only adapter positions 1 and 2 are tried, since the existing comment above places the
        // task row after one or two headers.
        waitFor { row() != null }
        row()!!.binding.root.performClick()
        // Waits until the editor is bound and the draft loaded, the state every test here starts
        // from.
        waitFor { sheet(activity)?.inputController?.binding != null && sheet(activity)?.inputController?.draft?.title != null }
        // The controller must be on the sheet's destination, not just showing a fragment.
        assertEquals(R.id.taskBottomSheet, navHost(activity).navController.currentDestination?.id)
        return sheet(activity)!!
    }

    @Test
    fun renameAndCancelSavesThePendingChanges() {
        val id = add("Walk", LocalDate.now())
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val sheet = openFromHome(activity)
            val editor = sheet.inputController!!.binding!!
            assertEquals("Walk", editor.titleInput.text.toString())
            // The edits sit in the editor fields only; no save is pressed.
            editor.titleInput.setText("Run")
            editor.detailsInput.setText("5 km")
            // cancel() closes the sheet the way a back press or outside tap does, and the pending
            // title and details must still be saved.
            sheet.dialog!!.cancel()
            waitFor { stored(id)?.title == "Run" }
            assertEquals("5 km", stored(id)!!.details)
            // Home's list shows the new title.
            waitFor { home(activity).detailAdapter.currentList.map { it.title } == listOf("Run") }
        }
    }

    // The done write's reload, landing before the rename's save, carries the old title.
    @Test
    fun aRenameOutlastsAReloadOfTheOldTitleThroughPriorityAndCancel() {
        val id = add("Walk", LocalDate.now())
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val sheet = openFromHome(activity)
            val editor = sheet.inputController!!.binding!!
            // The rename is only typed; it is not saved yet.
            editor.titleInput.setText("Run")
            // done's completion write (the one the done icon makes), ahead of any save of the rename
            sheet.taskViewModel.setRoutineDone(true, LocalDate.now().toString(), id)
            // The done write has come back into the draft before the priority step.
            waitFor { sheet.inputController!!.draft!!.isDone == true }
            // boldButton opens the priority popup, as the priority test below also shows.
            editor.boldButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val popup = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow!!
            (popup.contentView as ViewGroup).getChildAt(0).performClick()
            // Index 0 in the popup stores priority 1.
            waitFor { stored(id)!!.priority == 1 }
            sheet.dialog!!.cancel()
            // Per the comment above the test, the reload carries the old title, yet the cancel
            // must still store "Run".
            waitFor { stored(id)!!.title == "Run" }
        }
    }

    /** Opens the sheet's menu (its menu button) and taps the entry labelled [label]. */
    private fun menu(activity: MainActivity, sheet: TaskBottomSheet, label: Int) {
        // idle() after each tap lets the popup and then the chosen action run.
        sheet.inputController!!.binding!!.listButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The popup the menu button just opened; its content view holds one TextView per entry.
        val popup = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow!!
        val entries = popup.contentView as ViewGroup
        (0 until entries.childCount).map { entries.getChildAt(it) as TextView }
            .single { it.visibility == View.VISIBLE && it.text == activity.getString(label) }.performClick()
        // single above fails unless exactly one visible entry has the label's text.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks [date] in the date picker the menu opened. */
    private fun pick(date: LocalDate) {
        // The menu entries for move and copy open this month picker as the latest dialog.
        val picker = ShadowDialog.getLatestDialog() as app.dialogs.MonthPickerDialog
        picker.showMonth(date, false)
        // The secondLabel tap is the one after which the tests find the picked date applied.
        picker.binding.secondLabel.performClick()
    }

    @Test
    fun markDoneReachesTheDbHomeAndTheEventSink() {
        val id = add("Walk", LocalDate.now())
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Collects every screen event the activity emits while the test runs.
            val events = mutableListOf<Any>()
            // Starts on Main.immediate before the sheet opens, so an event sent while marking done
            // is not missed; it is cancelled at the end.
            val job = kotlinx.coroutines.GlobalScope.launch(Dispatchers.Main.immediate) { activity.screenEvents.collect { events += it } }
            val sheet = openFromHome(activity)
            // underlineButton marks the task done.
            sheet.inputController!!.binding!!.underlineButton.performClick()
            // Completion must reach both the stored row and home's single row.
            waitFor { stored(id)!!.completed && home(activity).detailAdapter.currentList.single().completed }
            // The event list must contain TaskCompletedEvent.
            assertTrue(events.contains(TaskCompletedEvent))
            job.cancel()
        }
    }

    @Test
    fun moveToTomorrowLeavesTodayForTomorrow() {
        val id = add("Walk", LocalDate.now())
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            menu(activity, openFromHome(activity), R.string.menu_move_to_date)
            // Picks tomorrow.
            pick(LocalDate.now().plusDays(1))
            waitFor { stored(id)!!.date == LocalDate.now().plusDays(1).toString() }
            // Today's home list empties once the task has moved.
            waitFor { home(activity).detailAdapter.currentList.isEmpty() }
            // shiftDay(true) moves home to the next day, where the moved task must show.
            home(activity).shiftDay(true)
            waitFor { home(activity).detailAdapter.currentList.map { it.title } == listOf("Walk") }
        }
    }

    @Test
    fun copyToADateAddsASecondTaskThere() {
        val id = add("Walk", LocalDate.now())
        val target = LocalDate.now().plusDays(1)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            menu(activity, openFromHome(activity), R.string.menu_copy_to_date)
            pick(target)
            // Exactly one task titled Walk is on the target day.
            waitFor { copies(target).size == 1 }
            assertEquals("Walk", copies(target).single())
            // The original keeps today's date, so this is a copy and not a move.
            assertEquals(LocalDate.now().toString(), stored(id)!!.date)
            // The copy shows on home once it is moved to the next day.
            home(activity).shiftDay(true)
            waitFor { home(activity).detailAdapter.currentList.map { it.title } == listOf("Walk") }
        }
    }

    /** The titles of the tasks (not deleted) on [date]. */
    private fun copies(date: LocalDate) = runBlocking(Dispatchers.IO) {
        AppUtils.runOnDatabase(db, { c: androidx.sqlite.SQLiteConnection ->
            c.prepare("SELECT title FROM tasks WHERE date = ? AND deleted = 0").use { st ->
                st.bindText(1, date.toString())
                // Collects every matching title in row order; the result comes back as List<*>
                // through runOnDatabase.
                buildList { while (st.step()) add(st.getText(0)) }
            }
        }, true, false) as List<*>
    }

    @Test
    fun shareFromTheMenuOpensTheShareScreenWithTheTask() {
        add("Walk the dog", LocalDate.now())
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            menu(activity, openFromHome(activity), R.string.menu_share)
            // The share entry navigates to the share screen.
            waitFor { navHost(activity).navController.currentDestination?.id == R.id.shareFragment }
            val share = navHost(activity).childFragmentManager.fragments.first { it is app.daily_tasks.ui.fragments.ShareFragment }
                as app.daily_tasks.ui.fragments.ShareFragment
            // The share text must contain the task's title.
            waitFor { share.binding.edtText.text.toString().contains("Walk the dog") }
        }
    }

    @Test
    fun deleteClosesTheSheetAndLeavesHome() {
        val id = add("Walk", LocalDate.now())
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            menu(activity, openFromHome(activity), R.string.menu_delete)
            // taskDao().task(id) returns null once the task is deleted.
            waitFor { runBlocking(Dispatchers.IO) { db.taskDao().task(id) } == null }
            waitFor { home(activity).detailAdapter.currentList.isEmpty() }
            // Deleting closes the sheet and leaves the controller on home.
            assertEquals(R.id.homeFragment, navHost(activity).navController.currentDestination?.id)
        }
    }

    @Test
    fun priorityFromItsPopupIsSavedAndShownAsAChip() {
        val id = add("Walk", LocalDate.now())
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val sheet = openFromHome(activity)
            sheet.inputController!!.binding!!.boldButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val popup = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow!!
            // the popup's first row is priority 1
            (popup.contentView as ViewGroup).getChildAt(0).performClick()
            waitFor { stored(id)!!.priority == 1 }
            // The sheet's chips are then exactly one chip, id 4, the id StepsTest also uses to
            // find the priority chip.
            waitFor { sheet.inputController!!.delegate.chips?.map { it.id } == listOf(4) }
        }
    }
    // The category list's last row makes a new category (icon picker), which the task then has.
    @Test
    fun categoryCreatedFromItsListIsSetOnTheTask() {
        val id = add("Walk", LocalDate.now())
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val sheet = openFromHome(activity)
            waitFor { sheet.contentSource != null } // the category list opens once the sheet has read the task's category
            // italicButton opens the category list as a popup with a ListView.
            sheet.inputController!!.binding!!.italicButton.performClick()
            fun list() = shadowOf(activity.application).latestPopupWindow?.contentView as? android.widget.ListView
            // With no categories stored, the list holds only the row that creates one.
            waitFor { list()?.adapter?.count == 1 }
            // Clicking position 0 opens the icon picker for the new category.
            list()!!.performItemClick(null, 0, 0L)
            val picker = ShadowDialog.getLatestDialog() as app.dialogs.IconPickerDialog
            picker.binding.inputLayout.editText!!.setText("Work")
            // messageView confirms the new category, named Work.
            picker.binding.messageView.performClick()
            waitFor { stored(id)?.categoryId != null }
            // The id of the category named Work, read by raw SQL.
            val work = runBlocking(Dispatchers.IO) {
                AppUtils.runOnDatabase(db, { c: androidx.sqlite.SQLiteConnection ->
                    c.prepare("SELECT category_id FROM categories WHERE name = 'Work'").use { st -> st.step(); st.getLong(0) }
                }, true, false)
            }
            // The task now carries that category.
            assertEquals(work, stored(id)!!.categoryId)
        }
    }
}
