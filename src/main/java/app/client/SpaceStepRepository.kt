package app.client

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import app.util2.AppUtilsKt

class SpaceStepRepository(
    val database: RoomDatabase,
) {
    /**
     * Runs TaskStoreQuery with selector 16 for this id through withTransactionInternal; both flags
     * are passed as given.
     */
    suspend fun deleteSteps(id: Long) {
       AppUtilsKt.withTransactionInternal(
          database,
          TaskStoreQuery(id, 16),
          false, true,
       )
    }

    /* The reads of the share screen: a space task, its steps, one step (null when missing or deleted). */
    suspend fun habit(taskId: Long): D1.STask? =
        AppUtilsKt.withTransactionInternal(database, TaskStoreQuery(taskId, 5), true, false) as D1.STask?

    @Suppress("UNCHECKED_CAST")
    suspend fun habitSteps(taskId: Long): List<D1.SStep> =
        AppUtilsKt.withTransactionInternal(database, TaskStoreQuery(taskId, 9), true, false) as List<D1.SStep>

    suspend fun goalStep(stepId: Long): D1.SStep? =
        AppUtilsKt.withTransactionInternal(database, TaskStoreQuery(stepId, 2), true, false) as D1.SStep?
    
    /**
     * The query text goes to LIKE as given, with '!' as the escape, so callers add their own
     * wildcards and escape %, _ and !.
     */
    fun observeStepsByTitle(id: Long, query: String): SpaceQueryFlow {
       val tmpArg0 = id

        return SpaceQueryFlow(
           RoomRawQuery(
            "SELECT step_id, parent_task_id, title, priority, completed\n        FROM space_steps WHERE parent_task_id = ? AND deleted = 0\n        AND title LIKE ? ESCAPE '!' ORDER BY position",
           StatementBinder(tmpArg0, query,2)), 
           this, 
           database, 
           arrayOf("space_steps"), 
           2, 
        )
    }

    // A space task's steps as steps of a task (no date or time yet), for the task sheet's copy of it to a date.
    suspend fun getStepsWithDependencies(taskId: Long): List<D1.Step> =
        habitSteps(taskId).map { D1.Step(it.parentTaskId, it.title, "", null, it.priority, it.completed) }

    // The same steps under the name the task sheet's move of a space task reads them by.
    suspend fun getSteps(taskId: Long): List<D1.Step> = getStepsWithDependencies(taskId)
}
