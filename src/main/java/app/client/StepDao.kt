package app.client

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import D1.Reminder
import D1.Step
import D1.Task
import app.util2.runInTransaction
import app.util2.withTransactionInternal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Every call runs against the one database given at construction.
 */
class StepDao(@JvmField val database: RoomDatabase) {
    suspend fun transactSteps(
        reminder: Reminder,
        allowFutureDate: Boolean,
        block: (Any) -> Unit
    ) {
        withTransactionInternal(database, RoutineFlowSuspend(this, reminder, allowFutureDate, block))
    }
    suspend fun transactUpdate(step: Step, shouldInclude: Boolean, block: (Any) -> Unit) {
        withTransactionInternal(database, RoutineEntrySuspend(this, step, shouldInclude, block))
    }
    suspend fun transactDetails(
        task: Task,
        allowFutureDate: Boolean,
        block: (Any) -> Unit
    ) =
        withTransactionInternal(database, RoutineUpdateSuspend(this, task, allowFutureDate, block))

    /**
     * date may be null and is passed on as given, but time may not.
     */
    suspend fun updateStepPosition(
        taskId: Long,
        date: Long?,
        time: Long,
        block: (Any) -> Unit
    ) {
        withTransactionInternal(database, UpdateStepPositionSuspend(this, taskId, date, time, block))
    }

    /**
     * deleteStep, archiveStep and restoreStep differ only in the code passed to
     * TaskStoreQuery.
     */
    suspend fun deleteStep(date: Long) {
        runInTransaction(database, TaskStoreQuery(date, 24), false, true)
    }

    /**
     * This is the only runInTransaction call here passing true, false; the writes pass false,
     * true.
     */
    suspend fun observeStep(id: Long) =
        runInTransaction(database, TaskStepQuery(id, 5), true, false)

    suspend fun archiveStep(date: Long) {
        runInTransaction(database, TaskStoreQuery(date, 25), false, true)
    }

    suspend fun restoreStep(date: Long) {
        runInTransaction(database, TaskStoreQuery(date, 18), false, true)
    }

    /* The reads of the share screen: a task, its steps, one step (null when missing or deleted). */
    suspend fun task(taskId: Long): Task? = runInTransaction(database, TaskStepQuery(taskId, 17), true, false) as Task?

    @Suppress("UNCHECKED_CAST")
    suspend fun taskSteps(taskId: Long): List<Step> =
        runInTransaction(database, TaskStepQuery(taskId, 11), true, false) as List<Step>

    suspend fun step(stepId: Long): Step? = runInTransaction(database, TaskStepQuery(stepId, 8), true, false) as Step?

    /**
     * query is matched with LIKE ... ESCAPE '!', so a literal %, _ or ! in it must be prefixed
     * with '!'. Rows with deleted set are left out, and results come in position order.
     */
    fun searchSteps(stepListId: Long, query: String) = SwitchedQueryFlow(
        RoomRawQuery(
            "SELECT step_id, parent_task_id, title, date, time, priority, completed\n        FROM steps WHERE parent_task_id = ? AND deleted = 0\n        AND title LIKE ? ESCAPE '!' ORDER BY position",
            StatementBinder(stepListId, query, 8)
        ),
        this,
        database,
        arrayOf("steps"),
        6
    )

    suspend fun setStepCompleted(stepId: Long, completed: Boolean) {
        runInTransaction(database, FlagUpdateBlock(stepId, 8, completed), false, true)
    }

    /* The names the task operations (common/AppUtils.kt) call these by. */
    val db: RoomDatabase get() = database

    suspend fun insertReminder(reminder: Reminder?, schedule: Boolean, callback: (Any) -> Unit) {
        if (reminder != null) transactSteps(reminder, schedule, callback)
    }

    suspend fun insertStep(step: Step, schedule: Boolean, callback: (Any) -> Unit) = transactUpdate(step, schedule, callback)

    suspend fun insertTask(task: Task, schedule: Boolean, callback: (Any) -> Unit): Long =
        transactDetails(task, schedule, callback) as Long

    suspend fun removeReminder(taskId: Long, stepId: Long?, time: Long, callback: (Any) -> Unit) =
        updateStepPosition(taskId, stepId, time, callback)

    suspend fun deleteTaskReminder(taskId: Long) = deleteStep(taskId)

    suspend fun countReminders(time: Long): Int = observeStep(time) as Int

    suspend fun updateTaskDone(taskId: Long) = archiveStep(taskId)

    suspend fun refreshParent(categoryId: Long) = restoreStep(categoryId)

    /* The names the widget and the reminder notification call. */

    /** Where the postpone jobs run these calls. */
    val dispatcher: CoroutineDispatcher get() = Dispatchers.IO

    /** Marks a task done or not done. */
    suspend fun setCompleted(taskId: Long, completed: Boolean) = setStepCompleted(taskId, completed)

    /** Marks one step of a task done or not done, keeping the task's done count. */
    suspend fun setRoutineTimeStepCompleted(stepId: Long, taskId: Long, done: Boolean) {
        withTransactionInternal(database, RoutineTimeSuspend(this, stepId, taskId, done))
    }

    /** Marks the reminders at this time (epoch seconds) as no longer set: their alarm has fired. */
    suspend fun delete(time: Long) {
        runInTransaction(database, TaskSqlAction(time, 21), false, true)
    }

    /** The reminders, not deleted, at this time (epoch seconds). */
    @Suppress("UNCHECKED_CAST")
    suspend fun consume(time: Long): List<Reminder> =
        runInTransaction(database, TaskSqlAction(time, 20), true, false) as List<Reminder>

    // A task's steps, under the names the task sheet's copy jobs read them by.
    suspend fun getStepsWithDependencies(taskId: Long): List<D1.Step> = taskSteps(taskId)

    suspend fun getSteps(taskId: Long): List<D1.Step> = taskSteps(taskId)
}
