/*
 * These tests open the task bottom sheet for three kinds of parent and check its step list. A
 * plain task from home, a routine from the routines screen and a space task from the space screen
 * each get a different adapter and row holders. Each test seeds rows on the IO dispatcher and then
 * opens the sheet by tapping the parent's row. It waits for listReady, then uses steps<T>() to lay
 * the list out and fetch the last adapter of its ConcatAdapter. Row controls are clicked, and the
 * stored rows are read back with DAO or raw SQL queries to confirm the write.
 */
package app.daily_tasks

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import app.ui.holders.ItemViewHolder
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.anim.ChecklistAdapter
import app.anim.StepAdapter
import app.anim.StepAdapter2
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.client.InsertSpaceStep
import app.client.SpaceTaskInsert
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.SpaceFragment
import app.daily_tasks.ui.fragments.recyclerTasks
import app.model.RStepItem
import app.model.SStepItem
import app.model.StepItem
import app.ui.holders.ImageToggleViewHolder
import app.ui.holders.RoutineNameHolder
import app.ui.holders.StepNoteHolder
import app.ui.holders.SubStepNoteHolder
import app.ui.holders.SubStepNoteHolderAlt
import common.AppUtils
import D1.RStep
import D1.RTask
import D1.Step
import D1.Task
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

/** The task sheet's step list by the task's type. */
@RunWith(AndroidJUnit4::class)
class TaskSheetStepsTest {
    /**
     * The application context; both the database and the "data" preferences come from it.
     */
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.getInstance(app)
    /**
     * A LocalDate here, so the tests call toString() wherever the tables want text.
     */
    private val today = LocalDate.now()

    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        // Every test starts from empty tables.
        db.clearAllTables()
        // Besides quick_guide_shown, the preferences get last_daily_in_app_work set to today and
        // time_format set to 2, all committed before the activity is built.
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().putBoolean("quick_guide_shown", true)
            .putString("last_daily_in_app_work", today.toString()).putInt("time_format", 2).commit()
        // Keeps clear() returning Unit instead of commit()'s Boolean, as JUnit needs for @Before.
        Unit
    }

    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The first TaskBottomSheet among the nav host's children, or null when none is shown.
     */
    private fun sheet(activity: MainActivity) =
        host(activity).childFragmentManager.fragments.firstOrNull { it is TaskBottomSheet } as TaskBottomSheet?

    /** The sheet's list: the editor row, then the step rows of [T]'s adapter, laid out. */
    private inline fun <reified T : RecyclerView.Adapter<*>> steps(sheet: TaskBottomSheet): T {
        // The list is measured and laid out by hand at 1080×1920 px, so holders exist in
        // Robolectric; the tests call this again just for that layout before looking up holders.
        val list = sheet.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The unchecked cast to T fails only when the adapter is used, so each test names the
        // adapter class it expects for its kind of parent.
        return (list.adapter as ConcatAdapter).adapters.last() as T
    }

    @Test
    fun aTasksSheetListsItsStepsAndTheirCheckCompletesOne() {
        // Seeds a task dated today with two steps and returns the task's id.
        val taskId = runBlocking(Dispatchers.IO) {
            val id = AppUtils.addTask(db.taskDao(), Task("Walk", null, today.toString(), null, null, priority = null), false) {}
            AppUtils.addStep(db.taskDao(), Step(id, "Shoes", today.toString(), null, null, false), false) {}
            AppUtils.addStep(db.taskDao(), Step(id, "Keys", today.toString(), null, null, false), false) {}
            id
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val home = activity.findViewById<RecyclerView>(R.id.rvList)!!
            // The first bound holder on home that is a task row.
            val row = { (0 until home.childCount).map { home.getChildViewHolder(home.getChildAt(it)) }.firstOrNull { it is ItemViewHolder } as ItemViewHolder? }
            waitFor { row() != null }
            row()!!.binding.root.performClick()
            // listReady tells when the sheet's step list can be read.
            waitFor { sheet(activity)?.listReady == true }
            val sheet = sheet(activity)!!
            val adapter = steps<StepAdapter2>(sheet)
            // The adapter's StepItem rows hold the steps in the order they were added.
            waitFor { adapter.currentList.filterIsInstance<StepItem>().map { it.step.title } == listOf("Shoes", "Keys") }

            // The first step row follows the editor row.
            steps<StepAdapter2>(sheet)
            // Adapter position 0 is the editor row, so position 1 is Shoes.
            val holder = sheet.binding.recyclerView.findViewHolderForAdapterPosition(1) as SubStepNoteHolderAlt
            assertEquals("Shoes", holder.binding.editText.text.toString())
            // imageFirst is the row's check control.
            holder.binding.imageFirst.performClick()
            val stored = { runBlocking(Dispatchers.IO) { db.taskDao().taskSteps(taskId) } }
            // The check completes Shoes in the table and leaves Keys open, as the next line
            // asserts.
            waitFor { stored().first { it.title == "Shoes" }.completed }
            assertTrue(stored().none { it.title == "Keys" && it.completed })
            // The adapter's first item shows the completion too.
            waitFor { (adapter.currentList.first() as StepItem).step.completed }

            // The entry row after the steps adds one, with the priority its icon steps to.
            steps<StepAdapter2>(sheet)
            // Position 3 is the entry row: editor 0, Shoes 1, Keys 2.
            val entry = sheet.binding.recyclerView.findViewHolderForAdapterPosition(3) as ImageToggleViewHolder
            // One tap on the entry's icon, made before typing, leads to the stored priority 3
            // asserted below.
            entry.binding.iconView1.performClick()
            entry.binding.inputField.setText("Gloves")
            // Done on the entry field saves the typed step.
            entry.binding.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE)
            waitFor { stored().map { it.title } == listOf("Shoes", "Keys", "Gloves") }
            assertEquals(3, stored().last().priority)
            // The new step takes today's date.
            assertEquals(today.toString(), stored().last().date)
            // The adapter lists the third step as well.
            waitFor { adapter.currentList.filterIsInstance<StepItem>().size == 3 }
        }
    }

    @Test
    fun aRoutinesSheetListsItsRoutineSteps() {
        runBlocking(Dispatchers.IO) {
            // Seeds one routine; the constructor arguments are kept as given.
            db.routineDao().addTaskInTransaction(RTask("Gym", null, null, today.minusWeeks(1).toString(), 1, 2, "-1-", null, null))
            // The routine's id is read back with raw SQL; the insert's return value is not used
            // here.
            val routineId = db.routineDao().database.let { database ->
                AppUtils.runOnDatabase(database, { c -> c.prepare("SELECT task_id FROM routine_tasks").use { it.step(); it.getLong(0) } }, true, false) as Long
            }
            db.routineDao().addStepInTransaction(RStep(routineId, "Warm up", null, null))
            // Stretch carries a time, 18:30, which its row shows below.
            db.routineDao().addStepInTransaction(RStep(routineId, "Stretch", "18:30", 2))
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Goes to the routines screen; idle() runs the posted navigation and fragment work.
            host(activity).navController.navigate(R.id.action_homeFragment_to_routinesFragment)
            shadowOf(Looper.getMainLooper()).idle()
            // The routines screen is the last fragment in the host once navigation is done.
            val routines = host(activity).childFragmentManager.fragments.last() as RoutinesFragment
            val list = routines.binding.recyclerTasks
            // Lays the list out on each call so new rows get bound, then returns the first
            // RoutineHolder.
            val routineRow = {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.firstOrNull { it is app.ui.holders.RoutineHolder }
            }
            waitFor { routineRow() != null }
            // Tapping the routine row opens the task sheet for it.
            routineRow()!!.itemView.performClick()
            waitFor { sheet(activity)?.listReady == true }
            val sheet = sheet(activity)!!
            // For a routine the step rows come from a StepAdapter.
            val adapter = steps<StepAdapter>(sheet)
            waitFor { adapter.currentList.filterIsInstance<RStepItem>().map { it.rStep.title } == listOf("Warm up", "Stretch") }
            steps<StepAdapter>(sheet)
            // Position 2 is Stretch: editor 0, Warm up 1.
            val timed = sheet.binding.recyclerView.findViewHolderForAdapterPosition(2) as StepNoteHolder
            // Only the end of the text is checked against the title.
            assertTrue(timed.binding.editText.text.toString().endsWith("Stretch"))
            // The label shows the stored time as 18:30 with time_format 2 from clear().
            assertEquals("18:30", timed.binding.label.text.toString())

            // The row's delete button deletes the step; the snackbar's action brings it back.
            val live = { runBlocking(Dispatchers.IO) { db.routineDao().database.let { database ->
                AppUtils.runOnDatabase(database, { c -> c.prepare("SELECT title FROM routine_steps WHERE deleted = 0 ORDER BY position").use { st ->
                    val titles = ArrayList<String>(); while (st.step()) titles += st.getText(0); titles } }, true, false) } } }
            (sheet.binding.recyclerView.findViewHolderForAdapterPosition(1) as StepNoteHolder).binding.imageView3.performClick()
            // The undo button is looked up in the sheet's root right after the delete tap on the
            // line above.
            val undo = undoButton(sheet.binding.root)
            // The delete button on Warm up's row removes it, leaving only Stretch.
            waitFor { live() == listOf("Stretch") }
            undo.performClick()
            // Undo restores Warm up in its old place ahead of Stretch.
            waitFor { live() == listOf("Warm up", "Stretch") }
        }
    }
    @Test
    fun aSpaceTasksSheetListsItsStepsAndTheirCheckCompletesOne() {
        // Reads a space step's completed column by title; a stored 1 counts as done.
        val stepDone = { title: String ->
            runBlocking(Dispatchers.IO) {
                AppUtils.runOnDatabase(db, { c ->
                    c.prepare("SELECT completed FROM space_steps WHERE title = ?").use { it.bindText(1, title); it.step(); it.getLong(0) == 1L }
                }, true, false) as Boolean
            }
        }
        runBlocking(Dispatchers.IO) {
            // SpaceTaskInsert and InsertSpaceStep run as operations passed to runOnDatabase.
            AppUtils.runOnDatabase(db, SpaceTaskInsert(1.0, "Learn Go", null, null, null, 0L), false, true)
            // The new space task's id is read back with raw SQL for its steps.
            val taskId = AppUtils.runOnDatabase(db, { c -> c.prepare("SELECT task_id FROM space_tasks").use { it.step(); it.getLong(0) } }, true, false) as Long
            AppUtils.runOnDatabase(db, InsertSpaceStep(1.0, taskId, "Tour", null, 0L), false, true)
            // Generics gets position 2.0, so it sorts after Tour.
            AppUtils.runOnDatabase(db, InsertSpaceStep(2.0, taskId, "Generics", null, 0L), false, true)
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Goes to the space screen and runs the posted work.
            host(activity).navController.navigate(R.id.action_homeFragment_to_spaceFragment)
            shadowOf(Looper.getMainLooper()).idle()
            val list = (host(activity).childFragmentManager.fragments.last() as SpaceFragment).binding.primaryList
            // The layout runs inside the waited condition so rows that arrive later still get
            // bound.
            waitFor {
                list.measure(0, 0); list.layout(0, 0, 1000, 2000)
                (0 until list.childCount).any { list.getChildViewHolder(list.getChildAt(it)) is RoutineNameHolder }
            }
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<RoutineNameHolder>().first().binding.root.performClick()
            // Tapping the space task's row opens the task sheet for it.
            waitFor { sheet(activity)?.listReady == true }
            val sheet = sheet(activity)!!
            // For a space task the step rows come from a ChecklistAdapter.
            val adapter = steps<ChecklistAdapter>(sheet)
            // The SStepItem rows follow the positions seeded above.
            waitFor { adapter.currentList.filterIsInstance<SStepItem>().map { it.sStep.title } == listOf("Tour", "Generics") }
            steps<ChecklistAdapter>(sheet)
            (sheet.binding.recyclerView.findViewHolderForAdapterPosition(2) as SubStepNoteHolder).binding.imageView.performClick()
            // Clicking the check on position 2 (editor 0, Tour 1) completes Generics.
            waitFor { stepDone("Generics") }
            // Tour, the other step, stays open.
            assertTrue(!stepDone("Tour"))
        }
    }
}
