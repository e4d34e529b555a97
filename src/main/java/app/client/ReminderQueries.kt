package app.client

import androidx.sqlite.SQLiteConnection

class ReminderQueries(
    private val first: Long,
    private val second: Long,
    private val kind: Int
) : (Any?) -> Any? {
    // kind selects which statement is run
    override fun invoke(c: Any?): Any? = when (kind) {
        0 -> {
            // BETWEEN is inclusive. For example, first 1000 and second 2000 over times 1000, 1000,
            // 2000 and 2500 give [1000, 2000], and at most 100 values are returned.
            val statement = (c as SQLiteConnection).prepare(
                "SELECT DISTINCT time FROM reminders WHERE time BETWEEN ? AND ?\n        AND deleted = 0 ORDER BY time LIMIT 100"
            )
            try {
                statement.bindLong(1, first)
                statement.bindLong(2, second)
                val list = ArrayList<Long>()
                while (statement.step()) list.add(statement.getLong(0))
                list
            } finally {
                statement.close()
            }
        }
        else -> {
            // step_id = ? never matches rows whose step_id is NULL.
            val statement = (c as SQLiteConnection).prepare(
                "DELETE FROM reminders WHERE task_id = ? AND step_id = ?"
            )
            try {
                statement.bindLong(1, first)
                statement.bindLong(2, second)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
    }
}
