/*
 * Tests that edits made on the home screen, the task sheet and the categories sheet log their
 * analytics events, and that a category rename broadcasts one widget update. Each test empties the
 * database, resets the "data" preferences with the guide marked shown and last_daily_in_app_work
 * set to today, and clears RecordingAnalytics.events. It then builds MainActivity and taps through
 * its views. homeRow() returns a lambda that reads the home list again on each call, because rows
 * appear only after loading finishes. logged() filters the recorded events by name and data_entity
 * and returns each one's completed value.
 */
package app.daily_tasks

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.view.View
import app.ui.holders.ItemViewHolder
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads.RecordingAnalytics
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.databinding.ImageRowBinding
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import app.daily_tasks.ui.bottomsheets.MenuBottomSheet
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.widget.AppWidget
import app.dialogs.IconPickerDialog
import app.ui.holders.ContextViewHolder
import app.ui.holders.SubStepNoteHolderAlt
import common.AppUtils
import D1.Category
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** The data-change jobs (app/sync) log their analytics events and refresh the widgets. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [RecordingAnalytics::class])
class DataChangeEventsTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The database is fetched once, when the test instance is created.
     */
    private val db = AppDatabase.getInstance(app)
    /**
     * Today as an ISO date string, used both for task dates and for last_daily_in_app_work.
     */
    private val today = LocalDate.now().toString()

    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().putBoolean("quick_guide_shown", true)
            .putString("last_daily_in_app_work", today).commit()
        RecordingAnalytics.events.clear()
    }

    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The list is looked up once, and the returned lambda reads its attached children on each
     * call.
     */
    private fun homeRow(activity: MainActivity): () -> ItemViewHolder? {
        val list = activity.findViewById<RecyclerView>(R.id.rvList)!!
        // Only attached children are checked. The first holder that is an ItemViewHolder is the
        // task row, and headers and other holders are skipped.
        return { (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.firstOrNull { it is ItemViewHolder } as ItemViewHolder? }
    }

    /** The [entity] values of the logged [event]s, each with its completed value. */
    private fun logged(event: String, entity: String) = RecordingAnalytics.events
        .filter { it.first == event && it.second?.getString("data_entity") == entity }.map { it.second?.getString("completed") }

    @Test
    fun completingATaskFromHomeLogsItsChangeOfCompletion() {
        runBlocking(Dispatchers.IO) { AppUtils.addTask(db.taskDao(), Task("Walk", null, today, null, null, priority = null), false) {} }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val row = homeRow(controller.get())
            waitFor { row() != null }
            // Tapping the row's icon toggles completion. The task starts not completed, so the one
            // logged change_completion has completed = "true".
            row()!!.binding.iconImage.performClick()
            waitFor { logged("change_completion", "task").isNotEmpty() }
            assertEquals(listOf("true"), logged("change_completion", "task"))
        }
    }

    @Test
    fun deletingAStepFromTheTaskSheetLogsItsDelete() {
        val taskId = runBlocking(Dispatchers.IO) {
            val id = AppUtils.addTask(db.taskDao(), Task("Walk", null, today, null, null, priority = null), false) {}
            // Adds one step to the new task. The test then deletes it from the task sheet.
            AppUtils.addStep(db.taskDao(), Step(id, "Shoes", today, null, null, false), false) {}
            id
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val row = homeRow(activity)
            waitFor { row() != null }
            // Tapping the row opens the TaskBottomSheet. listReady marks when its list is filled.
            row()!!.binding.root.performClick()
            val sheet = { host(activity).childFragmentManager.fragments.firstOrNull { it is TaskBottomSheet } as TaskBottomSheet? }
            waitFor { sheet()?.listReady == true }
            val list = sheet()!!.binding.recyclerView
            // Each call measures and lays out the list at 1080×1920, so holders exist for the step
            // row at position 1.
            val stepRow = {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                list.findViewHolderForAdapterPosition(1) as? SubStepNoteHolderAlt
            }
            // The wait also needs the ConcatAdapter's last adapter to hold more than one item, so
            // the step is actually in the list.
            waitFor { stepRow() != null && (list.adapter as ConcatAdapter).adapters.last().itemCount > 1 }
            // The step row's trailing button deletes the step. delete_item for "step" logs
            // completed = "false", and the task is left with no steps.
            stepRow()!!.binding.trailingButton.performClick()
            waitFor { logged("delete_item", "step").isNotEmpty() }
            assertEquals(listOf("false"), logged("delete_item", "step"))
            assertTrue(runBlocking(Dispatchers.IO) { db.taskDao().taskSteps(taskId) }.isEmpty())
        }
    }

    @Test
    fun renamingATaskCategoryUpdatesTheWidgets() {
        // Binds widget id 21 to the AppWidget provider, so the widget updates name that id.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(21, ComponentName(app, AppWidget::class.java))
        // Inserts the category "Work", which the test later renames.
        runBlocking(Dispatchers.IO) { util.AppUtils.insertCategoryLast(db.categoryDao(), Category("Work", 3, 1, 0)) }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = host(controller.get())
            // The menu sheet opens from the home destination. Its nameView opens the categories
            // sheet.
            host.childFragmentManager.primaryNavigationFragment!!.findNavController().navigate(R.id.action_homeFragment_to_menuBottomSheet)
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.filterIsInstance<MenuBottomSheet>().single().binding.nameView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = host.childFragmentManager.fragments.filterIsInstance<CategoriesBottomSheet>().single()
            val rows = sheet.requireView().findViewById<RecyclerView>(R.id.listView_240)!!
            // Finds the row at position 1 only when it shows "Work". Other rows, or a row not yet
            // bound, give null.
            val work = { (rows.findViewHolderForAdapterPosition(1) as ContextViewHolder?)?.takeIf { (it.binding as? ImageRowBinding)?.titleView?.text?.toString() == "Work" } }
            waitFor { work() != null }
            // Drops the broadcasts sent so far, so only the rename's updates are counted.
            shadowOf(app as Application).clearBroadcastIntents()

            work()!!.binding.container.performClick()
            val dialog = ShadowDialog.getLatestDialog() as IconPickerDialog
            // Types the new name into the icon picker dialog. Tapping messageView applies it.
            dialog.binding.inputLayout.editText!!.setText("Office")
            dialog.binding.messageView.performClick()
            val updates = {
                shadowOf(app as Application).broadcastIntents.filter { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
                    .map { it.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.toList() }
            }
            waitFor { updates().isNotEmpty() }
            // A second refresh for the same edit would follow at once: give it the time to arrive.
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            // Exactly one update broadcast, naming widget 21, even after the pause for a second
            // one.
            assertEquals(listOf(listOf(21)), updates())
        }
    }
}
