/*
 * Checks the two daily jobs that fill a date: adding the routines due on that date and copying
 * yesterday's unfinished tasks. Each job is called twice in a row, and the expected lists contain
 * no duplicates, which shows that the second call adds nothing. Titles for a date are read in two
 * steps: the first query returns that date's task ids in order, and then each task is loaded by
 * id. Scheduled alarms are read from Robolectric's shadow of the alarm manager.
 */
package app.daily_tasks.data

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.RStep
import D1.RTask
import D1.Step
import D1.Task
import app.client.TaskByDateQueries
import app.client.TaskStoreQuery
import app.util.AdUtils
import common.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class DayOperationsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.getInstance(context)
    /**
     * This is the preferences file whose copy_uncompleted switch decides whether the copy job does
     * anything.
     */
    private val prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE)
    private val alarmManager = context.getSystemService(AlarmManager::class.java)
    private val today = LocalDate.now()

    @Before
    fun clear() = runBlocking(Dispatchers.IO) { db.clearAllTables() }

    @Suppress("UNCHECKED_CAST")
    private suspend fun titlesOn(date: LocalDate): List<String?> {
        // The ids come back in the query's order, and the exact-list title assertions depend on
        // that order.
        val ids = AppUtils.runOnDatabase(db, TaskByDateQueries(date.toString(), 3), true, false) as List<Long>
        return ids.map { (AppUtils.runOnDatabase(db, TaskStoreQuery(it, 20), true, false) as Task).title }
    }

    @Test
    fun routinesDueOnADayAreAddedOnce() = runBlocking {
        val day = today.plusDays(1)
        val start = day.minusDays(2).toString()
        // Builds the weekday pattern from dayOfWeek.value, which runs from Monday 1 to Sunday 7.
        // For example, a Wednesday gives -3-.
        val weekday = "-${day.dayOfWeek.value}-"
        // Stretch has a time and one step. It is expected on day, with that step, and as the only
        // source of an alarm.
        AdUtils.addTaskWithSteps(db.routineDao(), RTask("Stretch", null, "08:00", start, 2, 1, null, null, null), listOf(RStep(0, "Neck", null, null)))
        AdUtils.addTaskWithSteps(db.routineDao(), RTask("Run", null, null, start, 1, 2, weekday, null, null), emptyList())
        // This routine starts one day before day instead of two, and it is expected not to fall on
        // day.
        AdUtils.addTaskWithSteps(db.routineDao(), RTask("Odd days", null, null, day.minusDays(1).toString(), 2, 1, null, null, null), emptyList())
        val deleted = AdUtils.addTask(db.routineDao(), RTask("Deleted", null, null, start, 1, 1, null, null, null)) as Long
        // A routine deleted right after it is added must produce no task.
        AdUtils.deleteRemindersFrom(db.routineDao(), deleted, true)

        util.AppUtils.addRoutineTasks(context, day, alarmManager, db, prefs, false)
        // An identical second call must add no duplicate tasks and no second alarm.
        util.AppUtils.addRoutineTasks(context, day, alarmManager, db, prefs, false)

        assertEquals(listOf("Stretch", "Run"), titlesOn(day))
        // Takes the first id, which is Stretch because the titles come back as Stretch, then Run.
        val stretch = (AppUtils.runOnDatabase(db, TaskByDateQueries(day.toString(), 3), true, false) as List<*>).first() as Long
        assertEquals(1, (AppUtils.runOnDatabase(db, TaskStoreQuery(stretch, 20), true, false) as Task).steps)
        assertEquals(1, shadowOf(alarmManager).scheduledAlarms.size)
    }

    @Test
    fun yesterdaysUncompletedTasksAreCopiedOnceWhenTheSettingIsOn() = runBlocking {
        val yesterday = today.minusDays(1).toString()
        val dao = db.taskDao()
        val open = dao.insertTask(Task("Open", null, yesterday, null, null, priority = null), false) {}
        dao.insertStep(Step(open, "Part", yesterday, null, null, false), false) {}
        val done = dao.insertTask(Task("Done", null, yesterday, null, null, priority = null), false) {}
        // Given a task id, setStepCompleted marks the task itself completed, so Done has nothing
        // left to copy.
        dao.setStepCompleted(done, true)

        util.AppUtils.copyUncompletedTasks(context, today, alarmManager, db, prefs, false)
        // With the setting still unset, nothing is copied.
        assertEquals(emptyList<String>(), titlesOn(today))

        // commit writes synchronously, so the value is stored before the next copy call reads it.
        prefs.edit().putBoolean("copy_uncompleted", true).commit()
        util.AppUtils.copyUncompletedTasks(context, today, alarmManager, db, prefs, false)
        util.AppUtils.copyUncompletedTasks(context, today, alarmManager, db, prefs, false)
        assertEquals(listOf("Open"), titlesOn(today))
    }
}
