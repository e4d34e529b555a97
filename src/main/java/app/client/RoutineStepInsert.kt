/*
 * Builds one INSERT into routine_steps from its constructor fields and, when run on a SQLite
 * connection, returns the new row's id.
 */
package app.client

import androidx.room.util.getLastInsertedRowId
import androidx.sqlite.SQLiteConnection

/**
 * Inserts a new routine step. Position and creation are required, nullable fields bind SQL NULL,
 * and deleted always starts at 0.
 */
class RoutineStepInsert(
    val position: Double,
    val parentTaskId: Long,
    val title: String?,
    val time: String?,
    val priority: Int?,
    val creation: Long,
) : (SQLiteConnection) -> Long {
    override fun invoke(p1: SQLiteConnection): Long {
        // The SQL has six placeholders, bound by index 1 to 6 below in column order.
        val _stmt = p1.prepare("""INSERT INTO routine_steps (position, parent_task_id, title, time, priority,
        creation, deleted) VALUES (?, ?, ?, ?, ?, ?, 0)""")
        try {
            _stmt.bindDouble(1, position)
            _stmt.bindLong(2, parentTaskId)
            if (title == null) _stmt.bindNull(3) else _stmt.bindText(3, title)
            if (time == null) _stmt.bindNull(4) else _stmt.bindText(4, time)
            // The Int priority is widened to Long because SQLite binds integers as 64-bit values.
            if (priority == null) _stmt.bindNull(5) else _stmt.bindLong(5, priority.toLong())
            _stmt.bindLong(6, creation)
            _stmt.step()
            // Reads the rowid of the last insert on this same connection, so it must follow step()
            // with no other insert in between.
            return getLastInsertedRowId(p1)
        } finally {
            // Closes the statement even when a bind or step throws.
            _stmt.close()
        }
    }
}
