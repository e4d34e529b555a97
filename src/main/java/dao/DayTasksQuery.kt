package dao

import androidx.sqlite.SQLiteConnection
import D1.Task2

/**
 * Reads one day's tasks for the widget: [sql] takes the date, the category filter twice (-1 for
 * all) and then one completed state per placeholder.
 */
class DayTasksQuery(
    private val sql: String,
    private val date: String,
    private val categoryFilter: Long,
    private val completedStates: BooleanArray
) : (SQLiteConnection) -> List<Task2> {
    override fun invoke(connection: SQLiteConnection): List<Task2> {
        val statement = connection.prepare(sql)
        try {
            statement.bindText(1, date)
            statement.bindLong(2, categoryFilter)
            statement.bindLong(3, categoryFilter)
            var index = 4
            for (completed in completedStates) {
                statement.bindLong(index++, if (completed) 1L else 0L)
            }
            val tasks = ArrayList<Task2>()
            while (statement.step()) {
                tasks += Task2(
                    if (statement.isNull(1)) null else statement.getText(1),
                    if (statement.isNull(2)) null else statement.getText(2),
                    statement.getText(3),
                    if (statement.isNull(4)) null else statement.getText(4),
                    if (statement.isNull(5)) null else statement.getLong(5),
                    if (statement.isNull(6)) null else statement.getText(6),
                    if (statement.isNull(7)) null else statement.getLong(7).toInt(),
                    if (statement.isNull(8)) null else statement.getLong(8).toInt(),
                    statement.getLong(9) != 0L,
                    statement.getLong(10).toInt(),
                    statement.getLong(11).toInt()
                ).also { it.taskId = statement.getLong(0) }
            }
            return tasks
        } finally {
            statement.close()
        }
    }
}
