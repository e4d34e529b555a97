/*
 * Sets the deleted flag, stored as 1 or 0, on reminder rows matching a task id and step id,
 * closing the statement even if binding or stepping throws.
 */
package app.client

import callback.SelectionCallback
import database.SqliteConnection

class ReminderDeleteUpdate(
    val taskId: Long,
    val stepId: Long,
    val deleted: Boolean
) : SelectionCallback<SqliteConnection, Unit> {
    override fun invoke(connection: SqliteConnection) {
        val c = connection.prepare("UPDATE reminders SET deleted = ?\n        WHERE task_id = ? AND step_id = ?")
        try {
            c.bindLong(1, if (deleted) 1L else 0L)
            c.bindLong(2, taskId)
            c.bindLong(3, stepId)
            c.step()
        } finally {
            c.close()
        }
    }
}
