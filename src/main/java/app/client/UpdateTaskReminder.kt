/*
 * Updates the time, flag and zone of the reminder tied to one step of a task, matching both
 * task_id and step_id. The statement is closed in finally even if a bind or step throws.
 */
package app.client

import androidx.sqlite.SQLiteConnection

class UpdateTaskReminder(
    private val time: Long,
    private val set: Boolean,
    private val zone: String,
    private val taskId: Long,
    private val stepId: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("UPDATE reminders SET time = ?, `set` = ?, zone = ?\n        WHERE task_id = ? AND step_id = ?")

        try {
            statement.bindLong(1, time)

            statement.bindLong(2, if (set) 1L else 0L)

            statement.bindText(3, zone)

            statement.bindLong(4, taskId)

            statement.bindLong(5, stepId)

            statement.step()
        } finally {
            statement.close()
        }
    }
}
