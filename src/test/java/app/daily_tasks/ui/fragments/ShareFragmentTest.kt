/*
 * Robolectric tests for the share screen. Tasks or routines are first written to the database.
 * share() then opens the screen by setting a nav graph that starts on the share destination,
 * passing id and type arguments. It waits for the text field to fill, taps the add button and
 * returns the EXTRA_TEXT of the send intent inside the chooser. The tests check that formatted
 * text for priority labels, step markers, 12-hour times and a routine's repeat line.
 */
package app.daily_tasks.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.RStep
import D1.RTask
import D1.Step
import D1.Task
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.util.AdUtils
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
class ShareFragmentTest {
    private val db = AppDatabase.getInstance(ApplicationProvider.getApplicationContext<Context>())

    /**
     * Room's clearAllTables must not run on the main thread, hence the IO dispatcher.
     */
    @Before
    fun clear() = runBlocking(Dispatchers.IO) { db.clearAllTables() }

    /** Opens the share screen for [id] and [type] as the sheets do, taps send and returns the shared text. */
    private fun share(id: Long, type: Int): String {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val nav = host.navController
            // The share graph opened with the arguments the task and step sheets pass.
            val graph = nav.navInflater.inflate(R.navigation.nav_graph).apply { setStartDestination(R.id.nav_share) }
            // The tests below pass type 1 for a task and 2 for a routine.
            nav.setGraph(graph, bundleOf("id" to id, "type" to type))
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = host.childFragmentManager.primaryNavigationFragment as ShareFragment
            // Sleeps 20 ms only while the field is empty, and there is no early exit, so after the
            // text appears the loop keeps idling the looper for its remaining rounds.
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (fragment.binding.editText.text.isNullOrEmpty()) Thread.sleep(20)
            }
            fragment.binding.addButton.performClick()
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The untyped getParcelableExtra is deprecated from API 33 on, hence the suppression.
            @Suppress("DEPRECATION")
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            return send.getStringExtra(Intent.EXTRA_TEXT)!!
        }
    }

    @Test
    fun sharingATaskSendsItsTitleAndBothSteps() {
        val day = LocalDate.now().toString()
        val taskId = runBlocking {
            val dao = db.taskDao()
            // insertTask returns the new task id; also passes it on as each step's parent and as
            // the block's result.
            dao.insertTask(Task("Plan trip", null, day, null, null, priority = 1), false) {}.also {
                dao.insertStep(Step(it, "Book hotel", day, "10:00", null, false), false) {}
                dao.insertStep(Step(it, "Pack", day, null, null, true), false) {}
            }
        }
        val text = share(taskId, 1)
        // Priority 1 is written as "High priority" before the title.
        assertTrue(text, text.contains("High priority Plan trip"))
        // Steps follow on new lines after "-> "; a step without priority shows "No priority", and
        // its stored 10:00 appears as "10:00 AM".
        assertTrue(text, text.contains("\n-> No priority Book hotel Time: 10:00 AM"))
        // A completed step shows [x] in place of a priority label.
        assertTrue(text, text.contains("\n-> [x] Pack"))
    }

    @Test
    fun aRoutinesTextHoldsItsRepeat() {
        val start = LocalDate.now().toString()
        val routineId = runBlocking {
            val dao = db.routineDao()
            AdUtils.addTaskWithSteps(dao, RTask("Gym", null, null, start, 1, 2, "-1-3-", null, null), listOf(RStep(0, "Warm up", null, null)))
            // Reads the routine's id back as the only one, which holds because the tables were
            // cleared.
            dao.getTaskIdsByCreation().single()
        }
        val text = share(routineId, 2)
        // Only the text up to "starting from " is fixed; the formatted start date is not checked.
        assertTrue(text, text.startsWith("No priority Gym\nRepeat: Every week on Mon and Wed starting from "))
        assertTrue(text, text.endsWith("\n\n-> No priority Warm up"))
    }
}
