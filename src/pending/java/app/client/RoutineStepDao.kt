package app.client

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery

class RoutineStepDao(val database: RoomDatabase) {
    fun searchSteps(taskId: Long, query: String): SwitchedCountFlow {
        // Only undeleted steps of the task, ordered by position; the pattern must carry its own
        // wildcards and escape %, _ and ! with !.
        val sql        = "SELECT step_id, parent_task_id, title, time, priority\n        FROM routine_steps WHERE parent_task_id = ? AND deleted = 0\n        AND title LIKE ? ESCAPE '!' ORDER BY position"
        val rawQuery   = RoomRawQuery(sql) {
            it.bindLong(1, taskId)
            it.bindText(2, query)
        }
        val tables     = arrayOf("routine_steps")
        return SwitchedCountFlow(rawQuery, this, database, tables, 3)
    }
}
