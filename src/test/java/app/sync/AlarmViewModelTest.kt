/*
 * Robolectric tests that launch MainActivity and take its AlarmViewModel, whose task runner's
 * database is emptied before each test. The first test saves a routine for tomorrow and then reads
 * back the single task stored for that day and the single alarm scheduled for it. The second test
 * inserts tasks, one category and one step, then loads the first page of the view model's search
 * source under several TaskFilter values and compares the titles.
 */
package app.sync

import android.app.AlarmManager
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingSource
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.Category
import D1.RStep
import D1.RTask
import D1.Step
import D1.Task
import D1.TaskFilter
import app.client.TaskByDateQueries
import app.client.TaskStoreQuery
import app.daily_tasks.MainActivity
import app.util.AdUtils
import common.AppUtils
import dates.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class AlarmViewModelTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var viewModel: AlarmViewModel
    /**
     * A getter, so it reads the current viewModel each time; touching it before start() runs fails
     * on the uninitialised lateinit.
     */
    private val db get() = viewModel.taskRunner.database
    private val today = LocalDate.now().toString()

    @Before
    fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        viewModel = ViewModelProvider(controller.get())[AlarmViewModel::class.java]
        // Room refuses this call on the main thread, so it runs on the IO dispatcher.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
    }

    @After
    fun stop() {
        controller.close()
    }

    @Test
    fun routineAddedToADayBecomesATaskWithItsStepsAndReminder() = runBlocking {
        val day = LocalDate.now().plusDays(1).toString()
        val routine = RTask("Stretch", null, "08:00", day, 1, 1, null, null, null)
        routine.taskId = AdUtils.addTask(viewModel.dataStore, routine) as Long

        viewModel.saveTask(routine, day, listOf(RStep(routine.taskId, "Neck", null, null)))

        // single() also asserts that the cleared database holds exactly one task for that day.
        val ids = AppUtils.runOnDatabase(db, TaskByDateQueries(day, 3), true, false) as List<*>
        val task = AppUtils.runOnDatabase(db, TaskStoreQuery(ids.single() as Long, 20), true, false) as Task
        assertEquals(listOf("Stretch", "1"), listOf(task.title, task.steps.toString()))
        val alarm = shadowOf(controller.get().getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // triggerAtTime is in milliseconds, so the expected value is the epoch second of that day
        // at 08:00 times 1000.
        assertEquals(DateUtils.toEpochSecond(day, "08:00") * 1000, alarm.triggerAtTime)
    }

    @Test
    fun explorerSearchWithFiltersReturnsTheMatchingTasks() = runBlocking {
        val dao = viewModel.taskRunner
        // Fully qualified because the imported AppUtils comes from the common package.
        val work = util.AppUtils.insertCategoryLast(viewModel.categoryDao, Category("Work", null, 1, 0)) as Long
        dao.insertTask(Task("Buy milk", null, today, null, work, priority = 1), false) {}
        val bread = dao.insertTask(Task("Buy bread", null, today, null, null, priority = 2), false) {}
        dao.setStepCompleted(bread, true)
        val call = dao.insertTask(Task("Call mom", null, today, null, null, priority = null), false) {}
        dao.insertStep(Step(call, "buy flowers", today, null, null, false), false) {}
        dao.insertTask(Task("Buy old", null, LocalDate.now().minusDays(1).toString(), null, null, priority = 1), false) {}

        suspend fun titles(filter: TaskFilter): List<String?> {
            // A refresh with no key and a load size of 50 gives the first page; any other
            // LoadResult fails the cast and so the test.
            val page = viewModel.searchSource(filter).load(PagingSource.LoadParams.Refresh(null, 50, false))
            return (page as PagingSource.LoadResult.Page).data.map { it.title }
        }
        val open = TaskFilter("buy", today, emptyArray(), arrayOf(1, 2, 3, 0), arrayOf(false))
        // "Call mom" lacks "buy" in its title and matches only through its step "buy flowers";
        // "Buy old" is dated yesterday and "Buy bread" had setStepCompleted called on it.
        assertEquals(listOf("Buy milk", "Call mom"), titles(open))
        assertEquals(listOf("Buy milk"), titles(open.copy(category = arrayOf(work))))
        assertEquals(listOf("Buy bread"), titles(TaskFilter(null, today, arrayOf(0L), arrayOf(2), arrayOf(true, false))))
    }
}
