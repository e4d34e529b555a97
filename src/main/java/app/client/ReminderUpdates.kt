package app.client

import androidx.sqlite.SQLiteConnection

class ReminderUpdates(
    private val text: String?,
    private val first: Long,
    private val second: Long,
    private val kind: Int
) : (Any?) -> Any? {
    // kind selects which statement is run
    override fun invoke(c: Any?): Any? = when(kind) {
        0 -> {
            val statement = (c as SQLiteConnection).prepare(
                "UPDATE reminders SET `set` = 1, zone = ?\n        WHERE time BETWEEN ? AND ? AND deleted = 0"
            )
            try {
                // Kind 0 needs a non-null text; a null text throws NullPointerException before
                // anything is written.
                statement.bindText(1, text!!)
                statement.bindLong(2, first)
                statement.bindLong(3, second)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        else -> {
            val statement = (c as SQLiteConnection).prepare(
                "UPDATE reminders SET title = ?, details = NULL\n        WHERE task_id = ? AND step_id = ?"
            )
            try {
                // A null text stores a NULL title, and rows with a NULL step_id are never matched.
                if (text == null) statement.bindNull(1) else statement.bindText(1, text)
                statement.bindLong(2, first)
                statement.bindLong(3, second)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
    }
}
