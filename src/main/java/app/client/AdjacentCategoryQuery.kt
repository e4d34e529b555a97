/*
 * Finds, within one category type, the category whose position lies just below or just above a
 * given position, and returns its id and position as an AdjacentCategory. It is invoked with a
 * SQLiteConnection, the kind fixed at construction picks the statement, and the statement is
 * closed in finally whether the read succeeds or fails.
 */
package app.client

import androidx.sqlite.SQLiteConnection
import app.models.AdjacentCategory

class AdjacentCategoryQuery(
    private val type: Int,
    private val kind: Int,
    private val position: Double
) : (Any?) -> Any? {
    // kind 0 looks for the previous category, the others for the next one
    override fun invoke(c: Any?): Any? = when(kind) {
        0 -> {
            // MAX without GROUP BY always yields exactly one row, and SQLite takes category_id
            // from the row that holds the maximum. For example, with positions 1.0, 2.0 and 3.0
            // and a position of 2.0, the row at 1.0 is returned; when nothing lies below, both the
            // id and the position come back null.
            val statement = (c as SQLiteConnection).prepare(
                "SELECT category_id, MAX(position) AS position FROM categories\n        WHERE type = ? AND position < ?"
            )
            try {
                statement.bindLong(1, type.toLong())
                statement.bindDouble(2, position)
                if (!statement.step()) {
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <app.daily_tasks.`data`.models.AdjacentCategory>.")
                }
                AdjacentCategory(
                    if (statement.isNull(0)) null else statement.getLong(0),
                    if (statement.isNull(1)) null else statement.getDouble(1)
                )
            } finally {
                statement.close()
            }
        }
        else -> {
            // This mirrors kind 0 with MIN and >, so from 2.0 the row at 3.0 is returned.
            val statement = (c as SQLiteConnection).prepare(
                "SELECT category_id, MIN(position) AS position FROM categories\n        WHERE type = ? AND position > ?"
            )
            try {
                statement.bindLong(1, type.toLong())
                statement.bindDouble(2, position)
                if (!statement.step()) {
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <app.daily_tasks.`data`.models.AdjacentCategory>.")
                }
                AdjacentCategory(
                    if (statement.isNull(0)) null else statement.getLong(0),
                    if (statement.isNull(1)) null else statement.getDouble(1)
                )
            } finally {
                statement.close()
            }
        }
    }
}
