/*
 * Runs one of thirteen SQL statements over the given connection, chosen by kind, either writing a
 * new position to a row or finding the nearest sibling step below or above a position. Update
 * kinds bind position and then itemId as the row key, and return Unit. Lookup kinds bind itemId as
 * the parent task key and then position, and return an AdjacentStep. Every branch prepares its own
 * statement and closes it before leaving, so nothing is kept between calls and one instance can be
 * invoked again.
 */
package app.client

import androidx.sqlite.SQLiteConnection
import app.daily_tasks.data.models.AdjacentStep

/**
 * Used as a function of the connection, so callers must cast the Any result. It is Unit for kinds
 * 0, 1, 4, 5 and 7, for kind 9 and for any kind outside 0 to 11. It is AdjacentStep for kinds 2,
 * 3, 6, 8, 10 and 11.
 */
class PositionQuery(
    private val position: Double,
    private val itemId: Long,
    private val kind: Int
) : (SQLiteConnection) -> Any {
    /**
     * Either order of the id and position arguments fills the same fields, because the Long and
     * Double positions keep the two parameter lists distinct.
     */
    constructor(itemId: Long, position: Double, kind: Int) : this(position, itemId, kind)

    /**
     * In update branches itemId is the primary key of the row to change. In lookup branches it is
     * the parent_task_id whose steps are searched.
     */
    override fun invoke(connection: SQLiteConnection): Any {
        // kind selects the table and whether a position is stored or a neighbouring step is looked up
        when (kind) {
            0 -> {
                val statement = connection.prepare("UPDATE categories SET position = ?\n        WHERE category_id = ?")

                try {
                    statement.bindDouble(1, position)
                    statement.bindLong(2, itemId)
                    // The result of step() is ignored, so an UPDATE whose id matches no row
                    // changes nothing and raises no error.
                    statement.step()
                } finally {
                    // Closing in finally releases the prepared statement even when binding or
                    // stepping throws.
                    statement.close()
                }
            }

            1 -> {
                val statement = connection.prepare("UPDATE routine_steps SET position = ? WHERE step_id = ?")

                try {
                    statement.bindDouble(1, position)
                    statement.bindLong(2, itemId)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            2 -> {
                // An aggregate with no GROUP BY makes SQLite return exactly one row, and step_id
                // comes from the row holding the maximum. For example, steps at 1.0, 2.0 and 3.0
                // under task 7, searched with position 2.5, give the step at 2.0.
                val statement = connection.prepare("SELECT step_id, MAX(position) AS position FROM routine_steps\n        WHERE parent_task_id = ? AND position < ?")

                try {
                    statement.bindLong(1, itemId)
                    statement.bindDouble(2, position)
                    // When no sibling lies strictly below position, the single row still exists
                    // but both of its columns are NULL.
                    if (!statement.step())
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <app.daily_tasks.`data`.models.AdjacentStep>.")
                    // Each NULL column is read as null, so a missing neighbour comes back as
                    // AdjacentStep(null, null). Searching below 0.5 in the set above gives this
                    // result.
                    return AdjacentStep(
                        if (statement.isNull(0)) null else statement.getLong(0),
                        if (statement.isNull(1)) null else statement.getDouble(1)
                    )
                } finally {
                    statement.close()
                }
            }

            3 -> {
                // This mirrors the downward search with MIN over strictly greater positions. In
                // the same set, 2.5 finds the step at 3.0, and a position equal to an existing
                // step skips that step.
                val statement = connection.prepare("SELECT step_id, MIN(position) AS position FROM routine_steps\n        WHERE parent_task_id = ? AND position > ?")

                try {
                    statement.bindLong(1, itemId)
                    statement.bindDouble(2, position)
                    if (!statement.step())
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <app.daily_tasks.`data`.models.AdjacentStep>.")
                    return AdjacentStep(
                        if (statement.isNull(0)) null else statement.getLong(0),
                        if (statement.isNull(1)) null else statement.getDouble(1)
                    )
                } finally {
                    statement.close()
                }
            }

            4 -> {
                // Update kinds differ only in table and key column: kinds 4 and 5 write task rows
                // by task_id, and kind 0 writes a category by category_id.
                val statement = connection.prepare("UPDATE routine_tasks SET position = ? WHERE task_id = ?")

                try {
                    statement.bindDouble(1, position)
                    statement.bindLong(2, itemId)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            5 -> {
                val statement = connection.prepare("UPDATE space_tasks SET position = ? WHERE task_id = ?")

                try {
                    statement.bindDouble(1, position)
                    statement.bindLong(2, itemId)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            6 -> {
                // This is the same downward neighbour search as kind 2, but over space_steps.
                val statement = connection.prepare("SELECT step_id, MAX(position) AS position FROM space_steps\n        WHERE parent_task_id = ? AND position < ?")

                try {
                    statement.bindLong(1, itemId)
                    statement.bindDouble(2, position)
                    if (!statement.step())
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <app.daily_tasks.`data`.models.AdjacentStep>.")
                    return AdjacentStep(
                        if (statement.isNull(0)) null else statement.getLong(0),
                        if (statement.isNull(1)) null else statement.getDouble(1)
                    )
                } finally {
                    statement.close()
                }
            }

            7 -> {
                // Kind 7 writes a space step, whose neighbours are found with kinds 6 and 8.
                val statement = connection.prepare("UPDATE space_steps SET position = ? WHERE step_id = ?")

                try {
                    statement.bindDouble(1, position)
                    statement.bindLong(2, itemId)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            8 -> {
                // This is the upward neighbour search over space_steps, matching kind 3.
                val statement = connection.prepare("SELECT step_id, MIN(position) AS position FROM space_steps\n        WHERE parent_task_id = ? AND position > ?")

                try {
                    statement.bindLong(1, itemId)
                    statement.bindDouble(2, position)
                    if (!statement.step())
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <app.daily_tasks.`data`.models.AdjacentStep>.")
                    return AdjacentStep(
                        if (statement.isNull(0)) null else statement.getLong(0),
                        if (statement.isNull(1)) null else statement.getDouble(1)
                    )
                } finally {
                    statement.close()
                }
            }

            9 -> {
                // Kind 9 writes a row of tasks by task_id.
                val statement = connection.prepare("UPDATE tasks SET position = ? WHERE task_id = ?")

                try {
                    statement.bindDouble(1, position)
                    statement.bindLong(2, itemId)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            10 -> {
                // For steps, kind 10 searches upward and kind 11 downward, which reverses the
                // low-then-high kind order used for routine_steps and space_steps.
                val statement = connection.prepare("SELECT step_id, MIN(position) AS position FROM steps\n        WHERE parent_task_id = ? AND position > ?")

                try {
                    statement.bindLong(1, itemId)
                    statement.bindDouble(2, position)
                    if (!statement.step())
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <app.daily_tasks.`data`.models.AdjacentStep>.")
                    return AdjacentStep(
                        if (statement.isNull(0)) null else statement.getLong(0),
                        if (statement.isNull(1)) null else statement.getDouble(1)
                    )
                } finally {
                    statement.close()
                }
            }

            11 -> {
                val statement = connection.prepare("SELECT step_id, MAX(position) AS position FROM steps\n        WHERE parent_task_id = ? AND position < ?")

                try {
                    statement.bindLong(1, itemId)
                    statement.bindDouble(2, position)
                    if (!statement.step())
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <app.daily_tasks.`data`.models.AdjacentStep>.")
                    return AdjacentStep(
                        if (statement.isNull(0)) null else statement.getLong(0),
                        if (statement.isNull(1)) null else statement.getDouble(1)
                    )
                } finally {
                    statement.close()
                }
            }

            else -> {
                // Every kind outside 0 to 11, negative ones included, lands here and rewrites a
                // row of steps by step_id.
                val statement = connection.prepare("UPDATE steps SET position = ? WHERE step_id = ?")

                try {
                    statement.bindDouble(1, position)
                    statement.bindLong(2, itemId)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
        // Only update branches reach this line. Lookup branches return from inside their try
        // blocks, after finally has closed the statement.
        return Unit
    }
}
