/*
 * Filters the routine tasks due on one date through androidx.sqlite, and invoke picks its action
 * from kind. Kinds 0 and 1 prepare, bind, step and close their own statement on the connection
 * they are given. Any other kind binds a statement that is already prepared and leaves stepping
 * and closing to the caller. Both SQL texts share eleven placeholders in one order, so the same
 * binding sequence serves all three paths.
 */
package app.client

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import D1.RTask

/**
 * Kind 0 reads the routine tasks due on [date], kind 1 counts them,
 * any other kind binds the same arguments to an already prepared statement.
 */
class RoutineTaskQuery(
    private val date: String,
    private val monthDayPattern: String,
    private val repeatInfoPattern: String,
    private val lastDayOfMonth: Boolean,
    private val kind: Int,
) : (Any) -> Any {
    /**
     * The argument is cast according to kind, so a mismatched object throws ClassCastException;
     * the result is a list, an Int or Unit.
     */
    override fun invoke(o: Any): Any = when (kind) {
        0 -> {
            val connection = o as SQLiteConnection
            // A row must not be deleted, must have no add_routine_logs row for this task and date,
            // must have repeat_every set and must have a start_date not above date; the
            // repeat_type branches then test the repeat.
            connection.prepare(
                "SELECT task_id, title, details, time, start_date, repeat_every, repeat_type,\n        repeat_info, c.category_id AS c_id, c.name AS category_name, c.color AS category_color,\n        priority, steps\n        FROM routine_tasks r LEFT JOIN categories c ON r.category_id = c.category_id\n        WHERE deleted = 0 AND\n        NOT EXISTS (SELECT 1 FROM add_routine_logs WHERE routine_id = task_id AND date = ?) AND\n        repeat_every IS NOT NULL AND ? >= start_date AND \n        ((repeat_type = 1 AND (JulianDay(?) - JulianDay(start_date)) % repeat_every = 0) OR\n        (repeat_type = 2 AND ((JulianDay(?) - JulianDay(start_date)) / 7) % repeat_every = 0\n        AND repeat_info LIKE ?) OR\n        (repeat_type = 3 AND ((strftime('%m', ?) + 12 * strftime('%Y', ?)) - \n        (strftime('%m', start_date) + 12 * strftime('%Y', start_date))) % repeat_every = 0\n        AND (repeat_info LIKE ? OR (? AND repeat_info LIKE '%-32-%'))) OR\n        (repeat_type = 4 AND start_date LIKE STRFTIME('%%%m-%d', ?)\n        AND (STRFTIME('%Y', ?) - STRFTIME('%Y', start_date)) % repeat_every = 0))\n        ORDER BY r.position",
            ).use { connection ->
                connection.bindText(1, date)
                // Parameters 1 to 4 feed the log check, the start check and the day differences.
                // Type 1 with repeat_every 3 matches 6 days after start_date but not 7, and type 2
                // with repeat_every 2 matches at 14 days (week 2) but not at 7.
                connection.bindText(2, date)
                connection.bindText(3, date)
                connection.bindText(4, date)
                // Parameter 5 is used only as the type 2 repeat_info pattern.
                connection.bindText(5, monthDayPattern)
                // The month index is month + 12 * year, so going from month 11 to month 2 of the
                // next year differs by 3 and matches repeat_every 3.
                connection.bindText(6, date)
                connection.bindText(7, date)
                // Parameter 8 is the type 3 repeat_info pattern; setting parameter 9 to 1 also
                // lets any repeat_info containing -32- match.
                connection.bindText(8, repeatInfoPattern)
                connection.bindLong(9, if (lastDayOfMonth) 1L else 0L)
                // For type 4, %% becomes %, so start_date must end with this month-day and the
                // year gap must divide by repeat_every.
                connection.bindText(10, date)
                connection.bindText(11, date)
                val rows = ArrayList<RTask>()
                while (connection.step()) {
                    // Columns 8 to 10 come from the LEFT JOIN and are null for tasks without a
                    // category; task_id is assigned after construction.
                    val row = RTask(
                        title = if (connection.isNull(1)) null else connection.getText(1),
                        details = if (connection.isNull(2)) null else connection.getText(2),
                        time = if (connection.isNull(3)) null else connection.getText(3),
                        startDate = if (connection.isNull(4)) null else connection.getText(4),
                        repeatEvery = if (connection.isNull(5)) null else connection.getLong(5).toInt(),
                        repeatType = if (connection.isNull(6)) null else connection.getLong(6).toInt(),
                        repeatInfo = if (connection.isNull(7)) null else connection.getText(7),
                        categoryId = if (connection.isNull(8)) null else connection.getLong(8),
                        categoryName = if (connection.isNull(9)) null else connection.getText(9),
                        categoryColor = if (connection.isNull(10)) null else connection.getLong(10).toInt(),
                        priority = if (connection.isNull(11)) null else connection.getLong(11).toInt(),
                        steps = connection.getLong(12).toInt(),
                    )
                    row.taskId = connection.getLong(0)
                    rows += row
                }
                rows
            }
        }

        1 -> {
            val connection = o as SQLiteConnection
            connection.prepare(
                "SELECT COUNT(*) FROM routine_tasks r WHERE deleted = 0 AND\n        NOT EXISTS (SELECT 1 FROM add_routine_logs WHERE routine_id = task_id AND date = ?) AND\n        repeat_every IS NOT NULL AND ? >= start_date AND (\n        (repeat_type = 1 AND (JulianDay(?) - JulianDay(start_date)) % repeat_every = 0) OR\n        (repeat_type = 2 AND ((JulianDay(?) - JulianDay(start_date)) / 7) % repeat_every = 0\n        AND repeat_info LIKE ?) OR\n        (repeat_type = 3 AND ((strftime('%m', ?) + 12 * strftime('%Y', ?)) - \n        (strftime('%m', start_date) + 12 * strftime('%Y', start_date))) % repeat_every = 0\n        AND (repeat_info LIKE ? OR (? AND repeat_info LIKE '%-32-%'))) OR\n        (repeat_type = 4 AND start_date LIKE STRFTIME('%%%m-%d', ?)\n        AND (STRFTIME('%Y', ?) - STRFTIME('%Y', start_date)) % repeat_every = 0)\n        )",
            ).use { connection ->
                connection.bindText(1, date)
                connection.bindText(2, date)
                connection.bindText(3, date)
                connection.bindText(4, date)
                connection.bindText(5, monthDayPattern)
                connection.bindText(6, date)
                connection.bindText(7, date)
                connection.bindText(8, repeatInfoPattern)
                connection.bindLong(9, if (lastDayOfMonth) 1L else 0L)
                connection.bindText(10, date)
                connection.bindText(11, date)
                // Uses the same filter and bindings as kind 0 and returns the count, or 0 if step
                // yields no row.
                if (connection.step()) connection.getLong(0).toInt() else 0
            }
        }

        else -> {
            // The statement must use this placeholder layout; it is not stepped, reset or closed
            // here.
            val connection = o as SQLiteStatement
            connection.bindText(1, date)
            connection.bindText(2, date)
            connection.bindText(3, date)
            connection.bindText(4, date)
            connection.bindText(5, monthDayPattern)
            connection.bindText(6, date)
            connection.bindText(7, date)
            connection.bindText(8, repeatInfoPattern)
            connection.bindLong(9, if (lastDayOfMonth) 1L else 0L)
            connection.bindText(10, date)
            connection.bindText(11, date)
            Unit
        }
    }
}
