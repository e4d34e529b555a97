/*
 * Tests category creation, reordering and deletion against the shared app database, which is
 * emptied before each test. Categories are read back by loading one refresh page of the paging
 * source, so the order assertions see the order the query returns. The alarm operations that task
 * inserts and category deletion issue are collected in a list rather than sent to the system, so
 * the test compares them as values.
 */
package app.daily_tasks.data

import android.content.Context
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.Category
import D1.Task
import app.client.TaskStoreQuery
import app.daily_tasks.receivers.CancelAlarm
import common.AppUtils
import dates.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class CategoryOperationsTest {
    /**
     * One instance is shared by every test in the process, so clearing it before each test is what
     * keeps earlier rows out of the names and counts.
     */
    private val db = AppDatabase.getInstance(ApplicationProvider.getApplicationContext<Context>())

    @Before
    fun clear() = runBlocking(Dispatchers.IO) { db.clearAllTables() }

    private suspend fun categories(): List<Category> {
        // Loads a single first page of up to 20 rows; three categories at most always fit in it.
        val page = db.categoryDao().categoriesByType(1).load(PagingSource.LoadParams.Refresh(null, 20, false))
        return (page as PagingSource.LoadResult.Page).data.map { it as Category }
    }

    /**
     * Returns the new row id, which the test then uses as the category of its tasks.
     */
    private suspend fun add(name: String) =
        (util.AppUtils.insertCategoryLast(db.categoryDao(), Category(name, null, 1, 0)) as Long)

    @Test
    fun categoriesAreAddedReorderedAndDeletedWithTheirTasks() = runBlocking {
        val home = add("Home")
        val work = add("Work")
        add("Sport")
        val day = LocalDate.now().plusDays(1).toString()
        val alarms = mutableListOf<Any>()
        // Report has a time, so it produces the alarm that is cancelled below; Sweep has no time.
        val taskId = db.taskDao().insertTask(Task("Report", null, day, "09:00", work, priority = null), true) { alarms += it }
        db.taskDao().insertTask(Task("Sweep", null, day, null, home, priority = null), true) { alarms += it }

        val sport = categories().last()
        // Moves the last category, Sport, before the first one, so Home, Work, Sport becomes
        // Sport, Home, Work. Each task count moves with its category.
        util.AppUtils.moveCategory(db.categoryDao(), sport, categories().first(), false)
        assertEquals(listOf("Sport", "Home", "Work"), categories().map { it.name })
        assertEquals(listOf(0, 1, 1), categories().map { it.tasks })

        // Drops the alarms from the inserts so that only the deletion's operations are compared.
        alarms.clear()
        // Deleting Work is expected to delete Report and cancel its 09:00 alarm, while Sweep stays
        // under Home.
        AppUtils.removeAllReminders(db.taskDao(), work) { alarms += it }
        assertEquals(listOf("Sport", "Home"), categories().map { it.name })
        assertNull(AppUtils.runOnDatabase(db, TaskStoreQuery(taskId, 20), true, false))
        assertEquals(listOf(CancelAlarm(DateUtils.toEpochSecond(day, "09:00"))), alarms)
    }
}
