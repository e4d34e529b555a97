/*
 * These Robolectric tests drive MainActivity to a task's steps screen and check that work done on
 * steps reaches both the Room tables and the list's paged adapter. Each test starts from the
 * tables emptied by clear() and seeds rows through AppUtils or raw SQL on the IO dispatcher. It
 * then launches the activity and reaches StepsFragment in one of two ways: by tapping through home
 * and the task sheet (openSteps), or by navigating the NavHostFragment's controller with an id and
 * a taskType. Results are read back with blocking DAO or SQL queries and compared with the
 * adapter's snapshot. at() measures and lays out the RecyclerView so that holders exist before the
 * tests click or swipe them.
 */
package app.daily_tasks

import android.content.Context
import android.os.Looper
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import android.widget.TextView
import app.daily_tasks.ui.bottomsheets.StepBottomSheet
import app.menu.ListPopup
import app.menu.MenuPopup
import app.ui.holders.StepDateHolder
import org.robolectric.shadows.ShadowDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.Step
import D1.Task
import app.anim.ItemAdapter
import app.ui.holders.ItemViewHolder
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.actions.StepsFragmentCallback
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.ui.fragments.StepsFragment
import app.ui.touch.SwipeActionCallback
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
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class StepsTest {
    /**
     * The application context from the test runner; the database and the "data" preferences below
     * both hang off it.
     */
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * AppDatabase.getInstance gives the database the activity also uses, so rows seeded here are
     * the rows the screens load.
     */
    private val db = AppDatabase.getInstance(app)
    /**
     * The day as LocalDate.toString gives it (yyyy-MM-dd); the steps get it as their date and the
     * CSV test expects it in the date column.
     */
    private val today = LocalDate.now().toString()

    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        // Empties every table so a test sees only the rows it seeds itself.
        db.clearAllTables()
        // Wipes the "data" preferences and then sets only quick_guide_shown; commit() writes
        // before the activity is built, which apply() would not ensure.
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().putBoolean("quick_guide_shown", true).commit()
        // runBlocking would otherwise return commit()'s Boolean; ending on Unit keeps clear() a
        // Unit function, which JUnit needs for a @Before method.
        Unit
    }

    /**
     * Returns the id AppUtils.addTask gives the new task, dated today, with no priority; the test
     * passes an empty trailing lambda.
     */
    private fun addTask(title: String): Long = runBlocking(Dispatchers.IO) {
        AppUtils.addTask(db.taskDao(), Task(title, null, today, null, null, priority = null), false) {}
    }

    /**
     * Reads the task's stored steps through taskSteps, blocking until the query ends, so
     * assertions see database state rather than the list's.
     */
    private fun steps(taskId: Long) = runBlocking(Dispatchers.IO) { db.taskDao().taskSteps(taskId) }

    /**
     * The activity's nav host; its child fragment manager holds the screens and sheets the tests
     * look up.
     */
    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** From home: a tap on the task's row opens the task sheet, whose steps button opens the steps screen. */
    private fun openSteps(activity: MainActivity, taskId: Long): StepsFragment {
        // Each helper step waits on a condition because loading and navigation finish on the main
        // looper after the tap.
        val host = host(activity)
        val list = activity.findViewById<RecyclerView>(R.id.rvList)!!
        // The task's row follows the list's headers (the day's header, the ad).
        val row = { (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.firstOrNull { it is ItemViewHolder } as ItemViewHolder? }
        // Waits until home has bound a task row before tapping it.
        waitFor { row() != null }
        row()!!.binding.root.performClick()
        val sheet = { host.childFragmentManager.fragments.firstOrNull { it is TaskBottomSheet } as TaskBottomSheet? }
        // Waits for both the editor binding and a loaded draft title, so the steps button is
        // tapped only after the sheet has read the task.
        waitFor { sheet()?.inputController?.binding != null && sheet()?.inputController?.draft?.title != null }
        // The input controller's imageButton is the button that leads to the steps screen.
        sheet()!!.inputController!!.binding!!.imageButton.performClick()
        // The steps screen becomes the nav host's primary fragment once the navigation is done.
        waitFor { host.childFragmentManager.primaryNavigationFragment is StepsFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as StepsFragment
        // Confirms the screen opened for this task and not for some other row.
        assertEquals(taskId, screen.searchViewModel.taskId)
        return screen
    }

    /** The holder of the list's row [position], after the header (the native ad, while one is shown). */
    private fun at(list: RecyclerView, position: Int): RecyclerView.ViewHolder? {
        // Nothing draws in Robolectric, so the list is measured and laid out by hand (1080×4000
        // px, exact) to make it create and bind holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // The ConcatAdapter's first adapter is the header; adding its item count turns a step
        // index into an adapter position. For example, with one header item, position 0 maps to
        // adapter position 1; with none, it maps to 0. Returns null when that row is not laid out.
        return list.findViewHolderForAdapterPosition((list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.first().itemCount + position)
    }

    /**
     * The last adapter of the ConcatAdapter holds the step rows; its snapshot() gives the items as
     * currently paged.
     */
    private fun adapter(steps: StepsFragment) =
        (steps.binding.recyclerView.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.last() as ItemAdapter

    @Test
    fun stepsAreCompletedReorderedDeletedRestoredAndSearched() {
        // One task with two steps of the same date, added in the order Shoes, Keys.
        val taskId = addTask("Walk")
        runBlocking(Dispatchers.IO) {
            AppUtils.addStep(db.taskDao(), Step(taskId, "Shoes", today, null, null, false), false) {}
            AppUtils.addStep(db.taskDao(), Step(taskId, "Keys", today, null, null, false), false) {}
        }
        // setup() takes the activity through create, start and resume; use closes the controller
        // when the block ends.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val screen = openSteps(controller.get(), taskId)
            val adapter = adapter(screen)
            val list = screen.binding.recyclerView
            // The paged list shows the steps in the order they were added.
            waitFor { adapter.snapshot().items.map { (it as Step).title } == listOf("Shoes", "Keys") }
            // A first layout so that at() finds rows.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)

            // Completing through the row's check icon.
            (at(list, 0) as app.ui.holders.StepDateHolder).binding.imageView.performClick()
            // The completion must reach the stored row, not just the icon.
            waitFor { steps(taskId).first { it.title == "Shoes" }.completed }

            // Dragging Shoes below Keys.
            val callback = SwipeActionCallback(app, StepsFragmentCallback(screen, 4), 2)
            // The second row must be laid out before it can serve as the drop target.
            waitFor { at(list, 1) != null }
            // Moves the holder at step index 0 (Shoes) onto index 1 (Keys).
            callback.onMove(list, at(list, 0)!!, at(list, 1)!!)
            // The new order must be stored first and then reach the adapter, as checked next.
            waitFor { steps(taskId).map { it.title } == listOf("Keys", "Shoes") }
            waitFor { adapter.snapshot().items.map { (it as Step).title } == listOf("Keys", "Shoes") }

            // Swiping Keys away, then undo.
            list.layout(0, 0, 1000, 2000)
            // A left swipe on Keys deletes it.
            callback.onSwiped(at(list, 0)!!, androidx.recyclerview.widget.ItemTouchHelper.LEFT)
            // The undo button is looked up in the screen's root right after the swipe.
            val undo = undoButton(screen.binding.root)
            waitFor { steps(taskId).map { it.title } == listOf("Shoes") }
            waitFor { adapter.snapshot().items.map { (it as Step).title } == listOf("Shoes") }
            // Undo must put Keys back ahead of Shoes, both in the table and in the list.
            undo.performClick()
            waitFor { steps(taskId).map { it.title } == listOf("Keys", "Shoes") }
            waitFor { adapter.snapshot().items.map { (it as Step).title } == listOf("Keys", "Shoes") }

            // Searching.
            screen.binding.imgSearch.performClick()
            // "sho" lists Shoes even though the title starts with a capital, so this check also
            // covers case in the search match.
            screen.binding.edtSearch.setText("sho")
            // Moves the main looper's clock forward 600 ms so that work posted with a delay up to
            // that length runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            waitFor { adapter.snapshot().items.map { (it as Step).title } == listOf("Shoes") }
        }
    }

    /**
     * A dismissed sheet can stay in the fragment list while it is being removed; skipping those
     * lets tests wait on sheet(activity) == null.
     */
    private fun sheet(activity: MainActivity): StepBottomSheet? =
        host(activity).childFragmentManager.fragments.filterIsInstance<StepBottomSheet>().firstOrNull { it.isAdded && !it.isRemoving }

    /**
     * Depth-first search for the first view, in child order, whose text equals text exactly;
     * buttons and radio buttons match since they are TextViews. Returns null when nothing matches.
     */
    private fun textView(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        // Returns from the enclosing function as soon as any child's subtree yields a match.
        if (root is ViewGroup) for (i in 0 until root.childCount) textView(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun stepsAddedAndEditedThroughTheStepSheetKeepTheirPriority() {
        val taskId = addTask("Walk")
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val screen = openSteps(activity, taskId)
            // The empty panel shows once the task's steps (none yet) are loaded.
            waitFor { screen.binding.dataPanel.visibility == View.VISIBLE && screen.binding.loadingIndicator.visibility != View.VISIBLE }
            // The add button opens the step sheet used for both entries below.
            screen.binding.fabAdd.performClick()
            waitFor { sheet(activity)?.view != null }
            val add = sheet(activity)!!
            // Done on an empty title saves nothing
            add.binding.edtTitle.onEditorAction(EditorInfo.IME_ACTION_DONE)
            // Each save is listed before the next is typed: Room's paged source drops a change made during its first load.
            for ((count, title) in listOf("Shoes", "Keys").withIndex()) {
                add.binding.edtTitle.setText(title)
                add.binding.save.performClick()
                // count starts at 0, so the adapter must hold 1 row after Shoes and 2 after Keys.
                waitFor { adapter(screen).snapshot().size == count + 1 }
            }
            waitFor { steps(taskId).size == 2 }
            // The steps are stored in the order they were typed.
            assertEquals(listOf("Shoes", "Keys"), steps(taskId).map { it.title })
            add.dismiss()
            // Waits until the sheet has left and the controller is back on the steps screen before
            // rows are tapped.
            waitFor { sheet(activity) == null && host(activity).navController.currentDestination?.id == R.id.stepsFragment }

            val list = screen.binding.recyclerView
            // dataPanel turns GONE once there are steps, the reverse of the empty state checked
            // earlier.
            waitFor { adapter(screen).snapshot().size == 2 && at(list, 0) != null && screen.binding.dataPanel.visibility == View.GONE }
            (at(list, 0) as StepDateHolder).binding.rootLayout.performClick()
            // A tap on the row opens the step sheet again, this time holding the step, as its
            // draft title shows.
            waitFor { sheet(activity)?.draft?.title == "Shoes" }
            val edit = sheet(activity)!!
            edit.binding.imgPriority.performClick()
            // latestPopupWindow is the priority list the icon just opened.
            val popup = shadowOf(app as android.app.Application).latestPopupWindow as ListPopup
            (popup.contentView as ViewGroup).getChildAt(2).performClick()
            // The popup's row at index 2 stores priority 3, and it is saved without pressing Done.
            waitFor { steps(taskId).first().priority == 3 }
            edit.binding.edtTitle.setText("Shoes on")
            // Done on a non-empty title saves the rename.
            edit.binding.edtTitle.onEditorAction(EditorInfo.IME_ACTION_DONE)
            waitFor { steps(taskId).first().title == "Shoes on" }
            // the sheet has taken the renamed step back (an earlier write's reload may land after the rename)
            waitFor { edit.draft?.title == "Shoes on" && edit.binding.edtTitle.text.toString() == "Shoes on" }
            // The rename leaves the priority set before it.
            assertEquals(3, steps(taskId).first().priority)
            edit.binding.checkbox.performClick()
            waitFor { steps(taskId).first().completed }
            // Completing the step keeps both the new title and the priority.
            assertEquals("Shoes on" to 3, steps(taskId).first().let { it.title to it.priority })
            // the priority chip opens the priority popup again, and its icon clears the priority
            fun chip() = edit.adapter.chips?.indexOfFirst { it.id == 4 }?.takeIf { it >= 0 }
                ?.let { edit.binding.list.findViewHolderForAdapterPosition(it) as? app.anim.ChipViewHolder }
            // The chip with id 4 has to be bound before its parts can be clicked.
            waitFor { chip() != null }
            chip()!!.binding.container.performClick()
            // Tapping the chip opens a fresh ListPopup, not the earlier one again.
            assertTrue(shadowOf(app as android.app.Application).latestPopupWindow.let { it is ListPopup && it !== popup })
            chip()!!.binding.icon.performClick()
            // The chip's icon sets the stored priority back to null.
            waitFor { steps(taskId).first().priority == null }
        }
    }

    @Test
    fun csvExportHoldsTheStepsOfTheRange() {
        val taskId = addTask("Walk")
        runBlocking(Dispatchers.IO) {
            // A title holding a comma checks that the CSV field is quoted.
            AppUtils.addStep(db.taskDao(), Step(taskId, "Old, worn", today, null, null, false), false) {}
            // This step carries a time, priority 2 and completion, so each column has a value to
            // show.
            AppUtils.addStep(db.taskDao(), Step(taskId, "New", today, "08:30", 2, true), false) {}
            // Epoch seconds at the start of the day ten days back, in the system zone.
            val tenDaysAgo = LocalDate.now().minusDays(10).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()
            // Sets the creation value of the comma step to ten days ago by raw SQL, putting it
            // outside "Last week" but inside "Last month".
            AppUtils.runOnDatabase(db, { c: androidx.sqlite.SQLiteConnection ->
                c.prepare("UPDATE steps SET creation = ? WHERE title = 'Old, worn'").use { it.bindLong(1, tenDaysAgo); it.step() }
            }, false, true)
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val screen = openSteps(activity, taskId)
            // A fixed content URI that the shadow resolver maps to a byte stream below.
            val uri = Uri.parse("content://documents/steps.csv")
            // Runs one export through the more menu, the range dialog and the document picker,
            // then returns what was written.
            fun export(range: String): String {
                screen.binding.imgMore.performClick()
                (shadowOf(app as android.app.Application).latestPopupWindow as MenuPopup).contentView.let { textView(it, "Export to CSV")!!.performClick() }
                // The dialog the menu entry opened, holding the range radio buttons.
                val dialog = ShadowDialog.getLatestDialog()
                (textView(dialog.window!!.decorView, range)!! as RadioButton).isChecked = true
                // Exactly one view's text must equal "Export"; the cast on the line above likewise
                // fails if the range label is not a RadioButton.
                textView(dialog.window!!.decorView, "Export")!!.performClick()
                // Export first asks for a document with startActivityForResult; the wait ends once
                // that request exists.
                waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
                // Takes the request off the shadow's queue, so the next export waits for a new
                // one.
                val request = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
                val out = java.io.ByteArrayOutputStream()
                // Whatever the app writes to uri now lands in out.
                shadowOf(app.contentResolver).registerOutputStream(uri, out)
                // Returns the picker result with uri, as the document picker would.
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
                // pendingCsv going null is taken as the sign that writing is done.
                waitFor { screen.csvExport.pendingCsv == null }
                return out.toString()
            }
            // "Last week" holds only New; the columns run title, date, time, priority, completed,
            // and the date column is the step's date, not its creation.
            assertEquals("title,date,time,priority,completed\nNew,$today,08:30,2,true\n", export("Last week"))
            // "Last month" adds the older step; its comma title is wrapped in quotes, and its
            // missing time and priority give empty fields.
            assertEquals("title,date,time,priority,completed\n\"Old, worn\",$today,,,false\nNew,$today,08:30,2,true\n", export("Last month"))
        }
    }

    @Test
    fun aSpaceTasksStepsAreListedAndDeleted() {
        // Titles of the steps returned by stepDao().habitSteps for parent 1, the space task
        // inserted below.
        fun spaceSteps() = runBlocking(Dispatchers.IO) { db.stepDao().habitSteps(1L).map { it.title } }
        runBlocking(Dispatchers.IO) {
            // Seeds a space task (task_id 1) and its two steps by raw SQL, with no UI involved.
            AppUtils.runOnDatabase(db, { c ->
                c.prepare("INSERT INTO space_tasks (task_id, position, title, completed, done_steps, steps, creation, deleted) VALUES (1, 1, 'Learn Go', 0, 0, 2, 0, 0)").use { it.step() }
                for ((i, title) in listOf("Tour", "CLI").withIndex())
                    // withIndex gives Tour position 0 and CLI position 1.
                    c.prepare("INSERT INTO space_steps (position, parent_task_id, title, completed, creation, deleted) VALUES (?, 1, ?, 0, 0, 0)").use { it.bindLong(1, i.toLong()); it.bindText(2, title); it.step() }
            }, false, true)
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = host(controller.get())
            // Opens the steps screen directly with taskType 3 and the seeded id, skipping home and
            // the sheet.
            host.navController.navigate(R.id.action_dailyTaskDetailFragment_to_fragmentTaskAdd, android.os.Bundle().apply {
                putString("title", "Learn Go"); putLong("taskId", 1L); putString("date", null); putInt("taskType", 3)
            })
            waitFor { host.childFragmentManager.primaryNavigationFragment is StepsFragment }
            val screen = host.childFragmentManager.primaryNavigationFragment as StepsFragment
            val list = screen.binding.recyclerView
            // For this task the last adapter is an OptionAdapter whose items are D1.SStep.
            val adapter = (list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.last() as app.anim.OptionAdapter
            waitFor { adapter.snapshot().items.map { (it as D1.SStep).title } == listOf("Tour", "CLI") && at(list, 0) != null }
            // A left swipe on the first row (Tour) deletes it.
            SwipeActionCallback(app, StepsFragmentCallback(screen, 3), 1).onSwiped(at(list, 0)!!, androidx.recyclerview.widget.ItemTouchHelper.LEFT)
            // Both the table and the adapter must drop to CLI alone.
            waitFor { spaceSteps() == listOf("CLI") && adapter.snapshot().items.size == 1 }
        }
    }

    @Test
    fun aRoutinesStepsAreAddedEditedDeletedAndRestored() {
        // addTaskInTransaction's result is cast through Number to get the routine's id as a Long.
        val routineId = runBlocking(Dispatchers.IO) {
            (db.routineDao().addTaskInTransaction(D1.RTask("Morning", null, null, null, null, null, null, null, null, null, null, 0)) as Number).toLong()
        }
        // Reads the routine's steps through routineDao().dayTaskSteps.
        fun routineSteps() = runBlocking(Dispatchers.IO) { db.routineDao().dayTaskSteps(routineId) }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val host = host(activity)
            // Opens the steps screen with taskType 2 and the routine's id.
            host.navController.navigate(R.id.action_dailyTaskDetailFragment_to_fragmentTaskAdd, android.os.Bundle().apply {
                putString("title", "Morning"); putLong("taskId", routineId); putString("date", null); putInt("taskType", 2)
            })
            waitFor { host.childFragmentManager.primaryNavigationFragment is StepsFragment }
            val screen = host.childFragmentManager.primaryNavigationFragment as StepsFragment
            screen.binding.fabAdd.performClick()
            waitFor { sheet(activity)?.view != null }
            sheet(activity)!!.binding.edtTitle.setText("Stretch")
            sheet(activity)!!.binding.save.performClick()
            // Stretch is saved as the routine's only step.
            waitFor { routineSteps().map { it.title } == listOf("Stretch") }
            // Dismissed so that the row tap below opens a fresh sheet for editing.
            sheet(activity)!!.dismiss()

            val list = screen.binding.recyclerView
            // For a routine the step rows come from a NoteAdapter.
            val adapter = (list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.last() as app.anim.NoteAdapter
            waitFor { adapter.snapshot().size == 1 && at(list, 0) != null && sheet(activity) == null }
            (at(list, 0) as app.ui.holders.StepHolder).binding.rootLayout.performClick()
            // The row tap opens the sheet holding Stretch.
            waitFor { sheet(activity)?.draft?.title == "Stretch" }
            sheet(activity)!!.binding.imgPriority.performClick()
            ((shadowOf(app as android.app.Application).latestPopupWindow as ListPopup).contentView as ViewGroup).getChildAt(0).performClick()
            // The popup's row at index 0 stores priority 1.
            waitFor { routineSteps().first().priority == 1 }
            sheet(activity)!!.dismiss()

            waitFor { sheet(activity) == null && at(list, 0) != null }
            // This callback gets no third constructor argument, unlike the ones above.
            SwipeActionCallback(app, StepsFragmentCallback(screen, 2)).onSwiped(at(list, 0)!!, androidx.recyclerview.widget.ItemTouchHelper.LEFT)
            // The undo button is looked up in the screen's root right after the swipe.
            val undo = undoButton(screen.binding.root)
            waitFor { routineSteps().isEmpty() }
            undo.performClick()
            // Undo brings Stretch back with the priority it had before the delete.
            waitFor { routineSteps().map { it.title to it.priority } == listOf("Stretch" to 1) }
        }
    }
}
