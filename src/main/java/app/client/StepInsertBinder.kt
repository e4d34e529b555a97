/*
 * Inserts one step row on the given SQLiteConnection, binding each field to its placeholder, and
 * returns the new row id. The deleted column is always written as 0.
 */
package app.client

import androidx.room.util.getLastInsertedRowId
import androidx.sqlite.SQLiteConnection

/** Inserts one step row and returns its row id. */
class StepInsertBinder(
    val position: Double,
    val parentTaskId: Long,
    val stepTitle: String?,
    val date: String,
    val time: String?,
    val priority: Int?,
    val completed: Boolean,
    val creation: Long
) : (Any?) -> Any? {

    override fun invoke(driver: Any?): Any? {
        val connection = driver as SQLiteConnection
        val statement = connection.prepare(
            "INSERT INTO steps (position, parent_task_id, title, date, time, priority,\n        completed, creation, deleted) VALUES (?, ?, ?, ?,?,\n        ?, ?, ?, 0)"
        )
        val result: Long
        try {
            statement.bindDouble(1, position)
            statement.bindLong(2, parentTaskId)
            // A null title, time or priority is bound as SQL NULL rather than as text or zero.
            if (stepTitle == null) statement.bindNull(3) else statement.bindText(3, stepTitle)
            statement.bindText(4, date)
            if (time == null) statement.bindNull(5) else statement.bindText(5, time)
            if (priority == null) statement.bindNull(6) else statement.bindLong(6, priority.toLong())
            statement.bindLong(7, if (completed) 1L else 0L)
            statement.bindLong(8, creation)
            statement.step()
            // Read right after step() on the same connection, so it reports this insert's row id.
            result = getLastInsertedRowId(connection)
        } catch (e: Throwable) {
            // Closes the statement before rethrowing, so a failed bind or insert does not leave it
            // open.
            statement.close()
            throw e
        }
        statement.close()
        return result
    }
}
