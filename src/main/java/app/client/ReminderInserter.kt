package app.client

import androidx.room.util.getLastInsertedRowId
import androidx.sqlite.SQLiteConnection

class ReminderInserter(
    private val taskId: Long,
    private val stepId: Long?,
    private val timeMiss: Long,
    private val zone: String,
    private val title: String?,
    private val details: String?,
) : (Any?) -> Any? {
    // returns the row id of the inserted reminder
    override fun invoke(c: Any?): Any? {
        val connection = c as SQLiteConnection
        // OR IGNORE makes a constraint conflict skip the row instead of throwing. The `set` and
        // deleted columns always start at 0.
        val statement = connection.prepare(
            "INSERT OR IGNORE INTO reminders (task_id, step_id, time, zone, title, details,\n        `set`, deleted) VALUES (?, ?, ?, ?, ?, ?, 0, 0)"
        )
        try {
            statement.bindLong(1, taskId)
            // Nullable values are bound with bindNull, because bindLong and bindText take non-null
            // arguments.
            if (stepId == null) statement.bindNull(2) else statement.bindLong(2, stepId)
            statement.bindLong(3, timeMiss)
            statement.bindText(4, zone)
            if (title == null) statement.bindNull(5) else statement.bindText(5, title)
            if (details == null) statement.bindNull(6) else statement.bindText(6, details)
            statement.step()
            return getLastInsertedRowId(connection)
        } finally {
            statement.close()
        }
    }
}
