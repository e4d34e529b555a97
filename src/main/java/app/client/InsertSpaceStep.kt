/*
 * Inserts one row into space_steps from the five values held by the object, run as a callback that
 * receives a connection. The completed and deleted columns are always written as 0, and the
 * callback returns Unit.
 */
package app.client

import app.daily_tasks.db.SelectionCallback
import app.daily_tasks.db.SqliteConnection
import app.daily_tasks.db.SqliteStatement

class InsertSpaceStep(
    position: Double,
    parentTaskId: Long,
    title: String?,
    priority: Int?,
    creation: Long
) : SelectionCallback {
    val position: Double = position
    val parentTaskId: Long = parentTaskId
    val title: String? = title
    val priority: Int? = priority
    val creation: Long = creation

    override fun invoke(p1: Any?): Any? {
        val conn: SqliteConnection = p1 as SqliteConnection
        val stmt: SqliteStatement = conn.prepare(sql = "INSERT INTO space_steps (position, parent_task_id, title, priority,\n        completed, creation, deleted) VALUES (?, ?, ?, ?,\n        0, ?, 0)")
        try {
            stmt.bindDouble(index = 1, value = this.position)
            stmt.bindLong(index = 2, value = this.parentTaskId)
            // A null title or priority is bound as SQL NULL instead of being skipped, which keeps
            // placeholders 3 and 4 filled; priority goes through bindLong, so the Int is widened
            // first.
            if (this.title == null) stmt.bindNull(index = 3) else stmt.bindText(index = 3, value = this.title)
            if (this.priority == null) stmt.bindNull(index = 4) else stmt.bindLong(index = 4, value = this.priority.toLong())
            stmt.bindLong(index = 5, value = this.creation)
            stmt.step()
        } finally {
            // Closing in finally releases the statement even when a bind or step throws.
            stmt.close()
        }
        return Unit
    }
}
