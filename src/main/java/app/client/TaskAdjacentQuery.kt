/*
 * Finds the task on a given date whose position is nearest below a given position (kind 0) or
 * nearest above it (any other kind), and returns its id and position as an AdjacentTask. Each
 * branch prepares one statement, closes it through use, and reads a single aggregate row whose
 * columns are both null when no such task exists.
 */
package app.client

import androidx.sqlite.SQLiteConnection
import D1.AdjacentTask

class TaskAdjacentQuery(
    val date: String, val position: Double,
    val kind: Int) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any {
        when(kind) {
            0 -> {
                // The date is matched as text with =, so only identical date strings count. For
                // example, tasks at 1.0 and 4.0 on that date, searched with position 3.0, give the
                // task at 1.0.
                val statement = connection.prepare("SELECT task_id, MAX(position) AS position FROM tasks WHERE date = ?\n        AND position < ?")

                statement.use {
                    statement.bindText(1, date)

                    statement.bindDouble(2, position)

                    if (!statement.step())
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <app.daily_tasks.`data`.models.AdjacentTask>.")


                    val taskId = if (statement.isNull(0)) null else statement.getLong(0)

                    // This local shadows the position property, so from here on position means the
                    // value read from the row.
                    val position = if (statement.isNull(1)) null else statement.getDouble(1)

                    return AdjacentTask(taskId, position)
                }
            }

            else -> {
                // Any kind other than 0, negative ones included, searches upward. With the same
                // tasks and position 3.0, this yields the task at 4.0.
                val statement = connection.prepare("SELECT task_id, MIN(position) AS position FROM tasks WHERE date = ?\n        AND position > ?")

                statement.use {
                    statement.bindText(1, date)

                    statement.bindDouble(2, position)

                    if (!statement.step())
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <app.daily_tasks.`data`.models.AdjacentTask>.")


                    val taskId = if (statement.isNull(0)) null else statement.getLong(0)

                    val position = if (statement.isNull(1)) null else statement.getDouble(1)

                    return AdjacentTask(taskId, position)
                }
            }
        }
    }
}
