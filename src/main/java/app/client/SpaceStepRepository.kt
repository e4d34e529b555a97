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
}
