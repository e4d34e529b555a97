/*
 * Stores a reminder's time, on/off flag and zone. The reminder is addressed by reminder_id when
 * kind is 0, and otherwise by task_id, limited to the reminder that has no step.
 */
package app.client

import androidx.sqlite.SQLiteConnection

class UpdateReminderQuery(
    private val time: Long,
    private val isSet: Boolean,
    private val zone: String,
    private val targetId: Long,
    private val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when(kind) {
            0 -> {
                // The set column is quoted with backticks because SET is an SQL keyword.
                val statement = connection.prepare("UPDATE reminders SET time = ?, `set` = ?, zone = ?\n        WHERE reminder_id = ?")

                statement.use {
                    statement.bindLong(1, time)

                    // The Boolean is stored as 1 or 0.
                    statement.bindLong(2, if (isSet) 1L else 0L)

                    statement.bindText(3, zone)

                    statement.bindLong(4, targetId)

                    statement.step()
                }
            }

            else -> {
                // step_id IS NULL limits the write to the task's own reminder and leaves the
                // reminders of its steps unchanged.
                val statement = connection.prepare("UPDATE reminders SET time = ?, `set` = ?, zone = ?\n        WHERE task_id = ? AND step_id IS NULL")

                statement.use {
                    statement.bindLong(1, time)

                    statement.bindLong(2, if (isSet) 1L else 0L)

                    statement.bindText(3, zone)

                    statement.bindLong(4, targetId)

                    statement.step()
                }
            }
        }
    }
}
