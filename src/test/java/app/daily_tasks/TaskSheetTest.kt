package app.daily_tasks

import android.content.Context
import android.os.Looper
import adapters.TaskAdapter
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
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class TaskSheetTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.getInstance(app)
    private val prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE)

    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        prefs.edit().clear().putBoolean("quick_guide_shown", true).commit()
        Unit
    }

    private fun add(title: String, date: LocalDate): Long = runBlocking(Dispatchers.IO) {
        AppUtils.addTask(db.taskDao(), Task(title, null, date.toString(), null, null, priority = null), false) {}
    }

    private fun stored(id: Long) = runBlocking(Dispatchers.IO) { AppUtils.runOnDatabase(db, TaskStoreQuery(id, 20), true, false) as Task? }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("condition not reached", done())
    }

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun home(activity: MainActivity) = navHost(activity).childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

    private fun sheet(activity: MainActivity) =
        navHost(activity).childFragmentManager.fragments.firstOrNull { it is TaskBottomSheet } as TaskBottomSheet?

    /** Starts the app with a task for today and opens it from home with a tap on its row. */
    private fun openFromHome(activity: MainActivity): TaskBottomSheet {
        val home = home(activity)
        val list = activity.findViewById<RecyclerView>(R.id.rvList)!!
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        (list.findViewHolderForAdapterPosition(1) as TaskAdapter.Holder).binding.root.performClick()
        waitFor { sheet(activity)?.inputController?.binding != null && sheet(activity)?.inputController?.draft?.title != null }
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
            assertEquals("Walk", editor.bodyInput.text.toString())
            editor.bodyInput.setText("Run")
            editor.titleInput.setText("5 km")
            sheet.dialog!!.cancel()
            waitFor { stored(id)?.title == "Run" }
            assertEquals("5 km", stored(id)!!.details)
            waitFor { home(activity).detailAdapter.currentList.map { it.title } == listOf("Run") }
        }
    }
}
