package app.client

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import app.data.EntityAdapter
import D1.Reminder
import D1.Step
import D1.Task2
import app.util2.runInTransaction
import app.util2.withTransactionInternal

/**
 * Every call runs against the one database given at construction.
 */
class StepDao(val database: RoomDatabase) {
    val adapter = EntityAdapter(1)

    suspend fun transactSteps(
        reminder: Reminder,
        allowFutureDate: Boolean,
        block: suspend () -> Unit
    ) {
        withTransactionInternal(database, RoutineFlowSuspend(this, reminder, allowFutureDate, block, null))
    }
    suspend fun transactUpdate(step: Step, shouldInclude: Boolean, block: suspend () -> Unit) {
        withTransactionInternal(database, RoutineEntrySuspend(this, step, shouldInclude, block, null))
    }
    suspend fun transactDetails(
        task: Task2,
        allowFutureDate: Boolean,
        block: suspend () -> Unit
    ) =
        withTransactionInternal(database, RoutineUpdateSuspend(this, task, allowFutureDate, block, null))

    /**
     * date may be null and is passed on as given, but time may not.
     */
    suspend fun updateStepPosition(
        taskId: Long,
        date: Long?,
        time: Long,
        block: suspend () -> Unit
    ) {
        withTransactionInternal(database, UpdateStepPositionSuspend(this, taskId, date, time, block, null))
    }

    /**
     * deleteStep, archiveStep and restoreStep differ only in the code passed to
     * deleteFromTasksByIdBlock.
     */
    suspend fun deleteStep(date: Long) {
        runInTransaction(database, deleteFromTasksByIdBlock(date, 24), false, true)
    }

    /**
     * This is the only runInTransaction call here passing true, false; the writes pass false,
     * true.
     */
    suspend fun observeStep(id: Long) =
        runInTransaction(database, copyStepsBlock(id, 5), true, false)

    suspend fun archiveStep(date: Long) {
        runInTransaction(database, deleteFromTasksByIdBlock(date, 25), false, true)
    }

    suspend fun restoreStep(date: Long) {
        runInTransaction(database, deleteFromTasksByIdBlock(date, 18), false, true)
    }

    /**
     * query is matched with LIKE ... ESCAPE '!', so a literal %, _ or ! in it must be prefixed
     * with '!'. Rows with deleted set are left out, and results come in position order.
     */
    fun searchSteps(stepListId: Long, query: String) = queryFlow(
        RoomRawQuery(
            "SELECT step_id, parent_task_id, title, date, time, priority, completed\n        FROM steps WHERE parent_task_id = ? AND deleted = 0\n        AND title LIKE ? ESCAPE '!' ORDER BY position",
            binder(stepListId, query, 8)
        ),
        this,
        database,
        arrayOf("steps"),
        6
    )

    suspend fun setStepCompleted(stepId: Long, completed: Boolean) {
        runInTransaction(database, ToMutableSet3(stepId, 8, completed), false, true)
    }
}
