/*
 * Takes tasks, steps and reminders through their whole lifetime and checks the rows, the counters
 * and the alarm operations that each phase leaves behind. Every alarm operation the DAO methods
 * issue goes through one callback into the alarms list. The test clears that list between phases
 * so each assertion sees only the latest phase. Tasks and reminders are read back by running
 * client query objects on the database. Category counters and step search are read through one
 * refresh page of their paging sources.
 */
package app.daily_tasks.data

import android.content.Context
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.Category
import D1.ReminderTime
import D1.Step
import D1.Task
import app.client.TaskStepQuery
import app.client.TaskStoreQuery
import app.daily_tasks.receivers.CancelAlarm
import app.daily_tasks.receivers.ScheduleAlarm
import common.AppUtils
import dates.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class TaskOperationsTest {
    private val db = AppDatabase.getInstance(ApplicationProvider.getApplicationContext<Context>())
    private val dao = db.taskDao()
    /**
     * JUnit builds a new test instance for each test method, so each test starts with an empty
     * list.
     */
    private val alarms = mutableListOf<Any>()
    private val callback: (Any) -> Unit = { alarms += it }

    @Before
    fun clear() = runBlocking(Dispatchers.IO) { db.clearAllTables() }

    /**
     * Returns null once the task row is gone, and the deletion check depends on that.
     */
    private suspend fun task(id: Long) = AppUtils.runOnDatabase(db, TaskStoreQuery(id, 20), true, false) as Task?

    @Suppress("UNCHECKED_CAST")
    private suspend fun reminders(taskId: Long) =
        AppUtils.runOnDatabase(db, TaskStepQuery(taskId, 16), true, false) as List<ReminderTime>

    private suspend fun categoryTasks(type: Int): List<Int> {
        val page = db.categoryDao().categoriesByType(type).load(PagingSource.LoadParams.Refresh(null, 20, false))
        // Maps each category of the given type to its stored task counter.
        return (page as PagingSource.LoadResult.Page).data.map { (it as Category).tasks }
    }

    @Test
    fun taskWithStepsAndReminderIsUpdatedCompletedMovedAndDeleted() = runBlocking {
        val day = LocalDate.now().plusDays(1).toString()
        val categoryId = util.AppUtils.insertCategoryLast(db.categoryDao(), Category("Work", null, 1, 0)) as Long
        val taskId = dao.insertTask(Task("Plan", "notes", day, "09:30", categoryId, priority = 1), true, callback)
        dao.insertStep(Step(taskId, "Draft", day, "10:00", null, false), true, callback)
        // Send is inserted already done and without a time. It raises both step counters but adds
        // no reminder, giving steps 2 and done 1.
        dao.insertStep(Step(taskId, "Send", day, null, null, true), true, callback)

        val added = task(taskId)!!
        assertEquals(listOf(2, 1), listOf(added.steps, added.doneSteps))
        assertEquals(listOf(1), categoryTasks(1))
        val taskTime = DateUtils.toEpochSecond(day, "09:30")
        // The reminders hold the task's 09:30 first and then Draft's 10:00. The alarms are
        // scheduled in that same order.
        assertEquals(listOf(taskTime, DateUtils.toEpochSecond(day, "10:00")), reminders(taskId).map { it.time })
        assertEquals(listOf(ScheduleAlarm(taskTime), ScheduleAlarm(DateUtils.toEpochSecond(day, "10:00"))), alarms)

        alarms.clear()
        added.title = "Plan trip"
        added.time = "11:00"
        // Moving the time from 09:30 to 11:00 is expected to schedule the new alarm first and then
        // cancel the old one.
        AppUtils.updateTask(dao, added, true, true, callback)
        assertEquals("Plan trip", task(taskId)!!.title)
        val newTime = DateUtils.toEpochSecond(day, "11:00")
        // The check uses any because it only needs the new time to be present, whatever the order.
        assertTrue(reminders(taskId).any { it.time == newTime })
        assertEquals(listOf(ScheduleAlarm(newTime), CancelAlarm(taskTime)), alarms)

        // Called with the task id, this completes the task itself, not a step.
        dao.setStepCompleted(taskId, true)
        assertTrue(task(taskId)!!.completed)

        val nextDay = LocalDate.now().plusDays(2).toString()
        // Moving the task two days ahead shifts each reminder's date and keeps its time. The
        // reminders become 11:00 and 10:00 on nextDay, with the task time still first.
        AppUtils.moveTaskToDate(dao, taskId, nextDay, true, callback)
        assertEquals(nextDay, task(taskId)!!.date)
        assertEquals(
            listOf(DateUtils.toEpochSecond(nextDay, "11:00"), DateUtils.toEpochSecond(nextDay, "10:00")),
            reminders(taskId).map { it.time }
        )

        // Setting this flag deletes the task. The task no longer loads, Work's counter drops from
        // 1 to 0, and no reminder is left at the new 11:00 time.
        AppUtils.setTaskFlag(dao, taskId, true)
        assertNull(task(taskId))
        assertEquals(listOf(0), categoryTasks(1))
        assertEquals(0, dao.countReminders(DateUtils.toEpochSecond(nextDay, "11:00")))
    }

    @Test
    fun aSecondReminderForTheSameStepIsIgnored() = runBlocking {
        val day = LocalDate.now().plusDays(1).toString()
        val taskId = dao.insertTask(Task("Plan", null, day, null, null, priority = null), true, callback)
        val step = Step(taskId, "Draft", day, "10:00", null, false)
        dao.insertStep(step, true, callback)
        // The reminder built from the step matches the one insertStep already added, so both the
        // reminder list and the alarms stay at one.
        AppUtils.addReminder(dao, step.toReminder(), true, callback)
        assertEquals(1, reminders(taskId).size)
        assertEquals(listOf(ScheduleAlarm(DateUtils.toEpochSecond(day, "10:00"))), alarms)
    }

    private suspend fun searchSteps(taskId: Long, pattern: String): List<String?> {
        val page = dao.searchSteps(taskId, pattern).load(PagingSource.LoadParams.Refresh(null, 20, false))
        // One refresh page of up to 20 steps is enough for the four inserted here.
        return (page as PagingSource.LoadResult.Page<*, *>).data.map { (it as Step).title }
    }

    @Test
    fun stepSearchMatchesTheTitlesOfOneTasksLiveSteps() = runBlocking {
        val day = LocalDate.now().toString()
        val taskId = dao.insertTask(Task("Letters", null, day, null, null, priority = null), false, callback)
        val other = dao.insertTask(Task("Other", null, day, null, null, priority = null), false, callback)
        val first = Step(taskId, "Draft letter", day, null, null, false)
        dao.insertStep(first, false, callback)
        dao.insertStep(Step(taskId, "Draft reply", day, null, null, false), false, callback)
        // This title contains a literal percent sign, for the escape check below.
        dao.insertStep(Step(taskId, "100% done", day, null, null, false), false, callback)
        dao.insertStep(Step(other, "Draft other", day, null, null, false), false, callback)
        // Flagging Draft letter takes it out of search results and out of the step count, so 3
        // inserted steps count as 2.
        AppUtils.setStepFlag(dao, first.id, taskId, true)

        // The pattern %Draft% would cover three titles. The flagged step and the other task's step
        // drop out, which leaves Draft reply.
        assertEquals(listOf("Draft reply"), searchSteps(taskId, "%Draft%"))
        // Without an escape, this pattern would only match titles containing "!", and none do.
        // Getting 100% done back shows that ! escapes the middle % into a literal percent sign.
        assertEquals(listOf("100% done"), searchSteps(taskId, "%!%%"))
        assertEquals(2, task(taskId)!!.steps)
    }
}
