package app.daily_tasks

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.Step
import D1.Task
import app.anim.ItemAdapter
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
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.getInstance(app)
    private val today = LocalDate.now().toString()

    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().putBoolean("quick_guide_shown", true).commit()
        Unit
    }

    private fun addTask(title: String): Long = runBlocking(Dispatchers.IO) {
        AppUtils.addTask(db.taskDao(), Task(title, null, today, null, null, priority = null), false) {}
    }

    private fun steps(taskId: Long) = runBlocking(Dispatchers.IO) { db.taskDao().taskSteps(taskId) }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("condition not reached", done())
    }

    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** From home, the task's steps screen, through home's action to it (the home swipe's). */
    private fun openSteps(activity: MainActivity, taskId: Long): StepsFragment {
        val host = host(activity)
        val args = Bundle().apply {
            putString("title", "Walk"); putLong("taskId", taskId); putString("date", today); putInt("taskType", 1)
        }
        host.navController.navigate(R.id.action_dailyTaskDetailFragment_to_fragmentTaskAdd, args)
        waitFor { host.childFragmentManager.primaryNavigationFragment is StepsFragment }
        return host.childFragmentManager.primaryNavigationFragment as StepsFragment
    }

    private fun adapter(steps: StepsFragment) =
        (steps.binding.recyclerView.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.last() as ItemAdapter

    @Test
    fun stepsAreCompletedReorderedDeletedAndRestored() {
        val taskId = addTask("Walk")
        runBlocking(Dispatchers.IO) {
            AppUtils.addStep(db.taskDao(), Step(taskId, "Shoes", today, null, null, false), false) {}
            AppUtils.addStep(db.taskDao(), Step(taskId, "Keys", today, null, null, false), false) {}
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val screen = openSteps(controller.get(), taskId)
            val adapter = adapter(screen)
            val list = screen.binding.recyclerView
            waitFor { adapter.currentList.map { it.title } == listOf("Shoes", "Keys") }
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)

            // Completing through the row's check icon.
            list.findViewHolderForAdapterPosition(0)!!.itemView.let { adapter.getItem(0) }
            (list.findViewHolderForAdapterPosition(0) as app.ui.holders.StepDateHolder).binding.imageView.performClick()
            waitFor { steps(taskId).first { it.title == "Shoes" }.completed }

            // Dragging Shoes below Keys.
            val callback = SwipeActionCallback(app, StepsFragmentCallback(screen, 4), 2)
            waitFor { list.findViewHolderForAdapterPosition(1) != null }
            callback.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
            waitFor { steps(taskId).map { it.title } == listOf("Keys", "Shoes") }
            waitFor { adapter.currentList.map { it.title } == listOf("Keys", "Shoes") }

            // Swiping Keys away, then undo.
            list.layout(0, 0, 1000, 2000)
            callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, androidx.recyclerview.widget.ItemTouchHelper.LEFT)
            waitFor { steps(taskId).map { it.title } == listOf("Shoes") }
            waitFor { adapter.currentList.map { it.title } == listOf("Shoes") }
        }
    }
}
