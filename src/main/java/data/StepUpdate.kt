/*
 * Writes one step's title, time and priority back through a prepared UPDATE, run as a block on a
 * given connection.
 */
package data

import androidx.sqlite.SQLiteConnection

/** Saves a step's title, time and priority: kind 0 a routine step, kind 1 a task step. */
class StepUpdate(
    private val title: String?,
    private val time: String?,
    private val kind: Int,
    private val stepId: Long,
    private val priority: Int?
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val table = if (kind == 0) "routine_steps" else "steps"
        val statement = connection.prepare("UPDATE $table SET title = ?, time = ?, priority = ? WHERE step_id = ?")
        try {
            // Indexes follow the SQL's placeholders from 1; a null field is written as SQL NULL.
            if (title == null) statement.bindNull(1) else statement.bindText(1, title)
            if (time == null) statement.bindNull(2) else statement.bindText(2, time)
            if (priority == null) statement.bindNull(3) else statement.bindLong(3, priority.toLong())
            statement.bindLong(4, stepId)
            statement.step()
        } finally {
            // Closed in finally, so the statement is released even when binding or stepping
            // throws.
            statement.close()
        }
    }
}
