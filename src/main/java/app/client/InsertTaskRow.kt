package app.client

import androidx.room.util.performSuspending
import D1.RTask

/**
 * Fields are passed by position, so swapping two of the same type compiles but stores them in each
 * other's columns.
 */
class InsertTaskRow(
    private val dao    : RoutineStepDao,
    private val row    : RTask,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // write access, run inside a transaction
        performSuspending(
            dao.database, false, true,
            RoutineTaskUpdate(
                row.title, row.details,
                row.time, row.startDate, row.repeatEvery,
                row.repeatType, row.repeatInfo, row.categoryId,
                row.priority, row.taskId
            )
        )
    }
}
