/*
 * Finds the task nearest a position, upward or downward, in routine_tasks or space_tasks, running
 * one bound query per invocation and mapping its single row.
 */
package app.client

import androidx.sqlite.SQLiteConnection
import app.daily_tasks.data.models.*

class AdjacentTaskQuery(val selector: Int, val position: Double) : (SQLiteConnection) -> AdjacentTask {
    override fun invoke(p1: SQLiteConnection): AdjacentTask {
        // Selector 0 looks up and 1 looks down in routine_tasks; 2 looks down and any other value
        // looks up in space_tasks. For example, positions 1.0, 2.0 and 3.0 with position 2.0 and
        // selector 0 yield 3.0 and its task_id.
        val _stmt = p1.prepare(when (selector) {
             0 -> """SELECT task_id, MIN(position) AS position FROM routine_tasks
        WHERE position > ?"""
             1 -> """SELECT task_id, MAX(position) AS position FROM routine_tasks
        WHERE position < ?"""
             2 -> """SELECT task_id, MAX(position) AS position FROM space_tasks
        WHERE position < ?"""
             else -> """SELECT task_id, MIN(position) AS position FROM space_tasks 
        WHERE position > ?"""
        })
        try {
            var _argIndex = 1
            _stmt.bindDouble(_argIndex, position)
            
            // An aggregate without GROUP BY returns a row even when nothing matches, and then both
            // fields are null.
            val _result = if (_stmt.step()) {
                  AdjacentTask(
                        taskId = if (_stmt.isNull(0)) null else _stmt.getLong(0)
                        ,
                        position = if (_stmt.isNull(1)) null else _stmt.getDouble(1)
                        ,
                  )
            } else {
                error("The query result was empty, but expected a single row to return a NON-NULL object of type <app.daily_tasks.`data`.models.AdjacentTask>.")
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
