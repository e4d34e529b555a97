/*
 * Drives the routines screen of MainActivity under Robolectric. Each test starts from empty tables
 * and reset preferences, seeds routines through routineDao or raw SQL, and opens RoutinesFragment
 * from home. It then clicks views or calls the swipe callback directly, and checks the titles the
 * list's TaskAdapter holds or the rows in the tasks table. Fragments are read from the nav host
 * after idling the main looper, and states reached through background work are awaited with
 * waitFor rather than read once.
 */
package app.daily_tasks

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.RTask
import app.anim.TaskAdapter
import app.anim.TaskItemAdapter
import app.daily_tasks.actions.RoutinesFragmentCallback
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.dialogs.RepeatDialog
import app.daily_tasks.ui.fragments.fabAdd
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.imgMore
import app.daily_tasks.ui.fragments.recyclerTasks
import app.daily_tasks.ui.fragments.recyclerSources
import android.view.ViewGroup
import android.widget.TextView
import app.dialogs.ChoiceDialog
import app.dialogs.ConfirmDialog
import app.ui.touch.SwipeCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class RoutinesTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.getInstance(app)
    /**
     * today is read once per test instance; routine start dates and the days checked are all
     * relative to it.
     */
    private val today = LocalDate.now()

    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        // Today's in-app daily work (StartupTasks adds the day's routines) counts as done: the tests add them.
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().putBoolean("quick_guide_shown", true)
            .putString("last_daily_in_app_work", today.toString()).commit()
        // Ending with Unit makes the function return Unit instead of commit's Boolean, since JUnit
        // 4 accepts only @Before methods returning void.
        Unit
    }

    /** A routine repeating every week on [weekday] (1 Monday .. 7 Sunday), from a week ago. */
    private fun routine(title: String, weekday: Int) = runBlocking(Dispatchers.IO) {
        // The weekday is written between dashes, so weekday 3 is stored as "-3-".
        db.routineDao().addTaskInTransaction(RTask(title, null, null, today.minusWeeks(1).toString(), 1, 2, "-$weekday-", null, null))
        Unit
    }

    /**
     * Idling the main looper first lets pending navigation and fragment transactions finish, so
     * the last child of the nav host is the screen or sheet on top.
     */
    private fun current(activity: MainActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.fragments.last()
    }

    /** Opens the routines screen from home's bottom bar entry (the action the menu item navigates with). */
    private fun openRoutines(controller: ActivityController<MainActivity>): RoutinesFragment {
        val activity = controller.get()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.navigate(R.id.action_homeFragment_to_routinesFragment)
        return current(activity) as RoutinesFragment
    }

    private fun list(fragment: RoutinesFragment) = fragment.binding.recyclerTasks
    private fun adapter(fragment: RoutinesFragment) =
        (list(fragment).adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.last() as TaskAdapter
    private fun titles(fragment: RoutinesFragment) = adapter(fragment).snapshot().items.map { it.title }
    private fun holder(fragment: RoutinesFragment, title: String): RecyclerView.ViewHolder {
        val rv = list(fragment)
        // The routines follow the list's header (the native ad row) in the concatenated list.
        val position = adapter(fragment).let { (rv.adapter as androidx.recyclerview.widget.ConcatAdapter).itemCount - it.itemCount } +
            titles(fragment).indexOf(title)
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView bind its rows.
        // Without this, no holder is found and the !! fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * Returns the titles of non-deleted tasks on the given date, matched as LocalDate.toString
     * text in yyyy-MM-dd form.
     */
    private fun tasksOn(date: LocalDate): List<*> = runBlocking(Dispatchers.IO) {
        common.AppUtils.runOnDatabase(db, { c ->
            c.prepare("SELECT title FROM tasks WHERE date = ? AND deleted = 0").use { st ->
                st.bindText(1, date.toString())
                val titles = ArrayList<String?>()
                while (st.step()) titles.add(st.getText(0))
                titles
            }
        }, true, false) as List<*>
    }

    @Test
    fun weeklyRoutineAddedFromTheListIsListedAndIsDueOnItsWeekdayWhereAddingItCreatesTheDaysTaskOnce() {
        // A week on (its weekday); today's routines are added by the daily work at start.
        val day = today.plusWeeks(1)
        // dayOfWeek.value % 7 + 1 gives the next weekday in the 1 Monday..7 Sunday numbering
        // (Wednesday 3 becomes 4, Sunday 7 becomes 1). Swim is therefore listed but not due on
        // day.
        routine("Swim", day.dayOfWeek.value % 7 + 1)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val routines = openRoutines(controller)
            waitFor { titles(routines) == listOf("Swim") }
            // The add button opens the new-task sheet for a routine: "Gym", repeating weekly from today.
            routines.binding.fabAdd.performClick()
            val add = current(controller.get()) as NewTaskBottomSheet
            add.binding.edtTitle.setText("Gym")
            add.binding.iconFour.performClick()
            // The RepeatDialog shown by the iconFour click is taken as Robolectric's latest
            // dialog. After its two clicks and the emptyText click, the routines screen must
            // return with Gym after Swim.
            val repeat = ShadowDialog.getLatestDialog() as RepeatDialog
            repeat.binding.summaryView.performClick()
            repeat.binding.hintView.performClick()
            add.binding.emptyText.performClick()
            waitFor { current(controller.get()) is RoutinesFragment && titles(routines) == listOf("Swim", "Gym") }

            shadowOf(Looper.getMainLooper()).idle()
            routines.requireActivity().onBackPressedDispatcher.onBackPressed()
            val nav = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            waitFor { nav.currentDestination?.id == R.id.homeFragment }
            // From home, action_steps_to_journal opens the pending routines sheet for the date a
            // week on.
            nav.navigate(R.id.action_steps_to_journal, bundleOf("date" to day.toString()))
            val sheet = current(controller.get()) as PendingRoutinesBottomSheet
            val pending = sheet.binding.itemList.adapter as TaskItemAdapter
            // Gym, repeating weekly from today, is due a week on, while Swim's weekday differs, so
            // the sheet lists Gym alone.
            waitFor { pending.snapshot().items.map { it.title } == listOf("Gym") }

            // The row asks for confirmation; confirming adds the routine to the day.
            waitFor { sheet.binding.itemList.findViewHolderForAdapterPosition(0) != null }
            sheet.binding.itemList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
            dialog.binding.secondText.performClick()
            // The wait covers both the day's rows and the emptied pending list. The assert then
            // requires exactly one Gym row, so a second insert would fail it.
            waitFor { tasksOn(day) == listOf("Gym") && pending.itemCount == 0 }
            assertEquals(listOf("Gym"), tasksOn(day))
        }
    }

    @Test
    fun searchAndTheCategoryChipsNarrowTheList() {
        val health = runBlocking(Dispatchers.IO) {
            // The insert and last_insert_rowid run in the same runOnDatabase call, so the id read
            // belongs to the Health row just inserted.
            common.AppUtils.runOnDatabase(db, { c ->
                c.prepare("INSERT INTO categories (position, name, type, tasks, creation) VALUES (1, 'Health', 1, 0, 0)").use { it.step() }
                c.prepare("SELECT last_insert_rowid()").use { it.step(); it.getLong(0) }
            }, false, true) as Long
        }
        routine("Read", 1)
        runBlocking(Dispatchers.IO) {
            db.routineDao().addTaskInTransaction(RTask("Gym", null, null, today.toString(), 1, 2, "-1-", health, null))
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val routines = openRoutines(controller)
            waitFor { titles(routines) == listOf("Read", "Gym") }
            routines.binding.editText.setText("gy")
            // Advancing the main looper clock by 600 ms runs work posted with a delay after the
            // text change.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            waitFor { titles(routines) == listOf("Gym") }
            routines.clearSearch()
            waitFor { titles(routines) == listOf("Read", "Gym") }

            val chips = routines.binding.recyclerSources
            // Two chips must be bound; clicking the second leaves only Gym, the routine with a
            // category.
            waitFor { (chips.adapter as app.anim.SourceListAdapter).currentList.size == 2 && chips.findViewHolderForAdapterPosition(1) != null }
            chips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            waitFor { titles(routines) == listOf("Gym") }
        }
    }

    @Test
    fun tappingARoutineOpensItInTheTaskSheet() {
        routine("Gym", 1)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val routines = openRoutines(controller)
            waitFor { titles(routines) == listOf("Gym") }
            holder(routines, "Gym").itemView.performClick()
            val sheet = current(controller.get()) as TaskBottomSheet
            // The sheet's view model receives type 2, the value passed when the routine was
            // created, and the id of the only listed routine.
            assertEquals(2, sheet.sheetViewModel.taskType)
            assertEquals(adapter(routines).snapshot().items.single().taskId, sheet.sheetViewModel.taskId)
            // the editor shows the routine: its title, and its repeat line ending in the weekday
            waitFor { sheet.inputController?.delegate?.chips?.any { it.id == 2 && it.label?.endsWith(", Mon") == true } == true }
            assertEquals("Gym", sheet.inputController?.binding?.titleInput?.text.toString())
        }
    }

    @Test
    fun swipingARoutineAwayDeletesItAndUndoBringsItBack() {
        routine("Gym", 1)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val routines = openRoutines(controller)
            waitFor { titles(routines) == listOf("Gym") }
            // onSwiped is called directly with LEFT rather than through a simulated touch gesture.
            SwipeCallback(routines.requireContext(), RoutinesFragmentCallback(routines, 3))
                .onSwiped(holder(routines, "Gym"), ItemTouchHelper.LEFT)
            val undo = undoButton(routines.requireActivity().window.decorView)
            waitFor { titles(routines).isEmpty() }

            undo.performClick()
            waitFor { titles(routines) == listOf("Gym") }
        }
    }

    @Test
    fun draggingARoutineBelowAnotherKeepsTheNewOrder() {
        routine("First", 1)
        routine("Second", 2)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val routines = openRoutines(controller)
            waitFor { titles(routines) == listOf("First", "Second") }
            SwipeCallback(routines.requireContext(), RoutinesFragmentCallback(routines, 3))
                .onMove(list(routines), holder(routines, "First"), holder(routines, "Second"))
            waitFor { titles(routines) == listOf("Second", "First") }
        }
        // A second activity, built after the first has closed, loads the list again, so the new
        // order must have been stored and not only shown.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val routines = openRoutines(controller)
            waitFor { titles(routines) == listOf("Second", "First") }
        }
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null when nothing matches.
     */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun exportingFromTheMenuMakesTheCsvOfTheRoutinesOfTheChosenRange() {
        routine("Gym", 1)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val routines = openRoutines(controller)
            waitFor { titles(routines) == listOf("Gym") }
            routines.binding.imgMore.performClick()
            val export = routines.getString(R.string.export)
            // imgMore's menu is Robolectric's latest popup window. Its export item is clicked,
            // then the ChoiceDialog's view with the same label.
            withText(shadowOf(app as android.app.Application).latestPopupWindow.contentView, export)!!.performClick()
            val dialog = ShadowDialog.getLatestDialog() as ChoiceDialog
            withText(dialog.window!!.decorView, export)!!.performClick()
            waitFor { routines.csvExport.pendingCsv != null }
            // trim drops the trailing line break, so lines() gives no empty last line. Only the
            // second line is checked.
            val lines = routines.csvExport.pendingCsv!!.trim().lines()
            assertEquals(2, lines.size)
            // The row follows the RTask arguments in order: title, two empty fields for the nulls,
            // the start date a week back, 1, 2, "-1-", an empty field, and 0 where the last null
            // was passed.
            assertEquals("Gym,,,${today.minusWeeks(1)},1,2,-1-,,0", lines[1])
        }
    }
}
