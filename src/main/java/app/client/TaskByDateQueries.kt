package app.client

import androidx.sqlite.SQLiteConnection
import D1.Task

class TaskByDateQueries(
    private val date: String,
    private val kind: Int
) : (Any?) -> Any? {
    // kind selects which statement or mapping is run
    override fun invoke(c: Any?): Any? = when (kind) {
        0 -> {
            val statement = (c as SQLiteConnection).prepare(
                "SELECT EXISTS(SELECT * FROM copy_uncompleted_logs WHERE date = ?)"
            )
            try {
                statement.bindText(1, date)
                // EXISTS always returns one row holding 0 or 1, so the result is true only when a
                // log for the date exists.
                statement.step() && statement.getLong(0).toInt() != 0
            } finally {
                statement.close()
            }
        }
        1 -> {
            // Only tasks that are neither completed nor deleted are read, in position order, so
            // the completed value mapped below is always false.
            val statement = (c as SQLiteConnection).prepare(
                "SELECT task_id, title, details, date, time, category_id AS c_id, priority,\n        completed, done_steps, steps\n        FROM tasks WHERE date = ? AND completed = 0 AND deleted = 0 ORDER BY position"
            )
            try {
                statement.bindText(1, date)
                val list = ArrayList<Task>()
                while (statement.step()) {
                    val title = if (statement.isNull(1)) null else statement.getText(1)
                    val details = if (statement.isNull(2)) null else statement.getText(2)
                    val taskDate = statement.getText(3)
                    val time = if (statement.isNull(4)) null else statement.getText(4)
                    val categoryId = if (statement.isNull(5)) null else statement.getLong(5)
                    val priority = if (statement.isNull(6)) null else statement.getLong(6).toInt()
                    val completed = statement.getLong(7).toInt() != 0
                    val doneSteps = statement.getLong(8).toInt()
                    val steps = statement.getLong(9).toInt()
                    // The sixth and seventh constructor arguments are passed as null, and taskId
                    // is assigned after construction from column 0.
                    val task = Task(
                        title, details, taskDate, time, categoryId,
                        null, null, priority, completed, doneSteps, steps
                    )
                    task.taskId = statement.getLong(0)
                    list.add(task)
                }
                list
            } finally {
                statement.close()
            }
        }
        2 -> {
            val statement = (c as SQLiteConnection).prepare(
                "INSERT INTO copy_uncompleted_logs (date) VALUES (?)"
            )
            try {
                statement.bindText(1, date)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        3 -> {
            // Unlike kind 1, completed tasks are included here; only deleted ones are left out.
            val statement = (c as SQLiteConnection).prepare(
                "SELECT task_id FROM tasks WHERE date = ? AND deleted = 0 ORDER BY creation"
            )
            try {
                statement.bindText(1, date)
                val list = ArrayList<Long>()
                while (statement.step()) list.add(statement.getLong(0))
                list
            } finally {
                statement.close()
            }
        }
        4 -> {
            val statement = (c as SQLiteConnection).prepare(
                "SELECT MAX(position) FROM tasks WHERE date = ?"
            )
            try {
                statement.bindText(1, date)
                if (statement.step() && !statement.isNull(0)) statement.getDouble(0) else null
            } finally {
                statement.close()
            }
        }
        5 -> {
            val statement = (c as SQLiteConnection).prepare(
                "SELECT task_id FROM tasks WHERE date = ? AND deleted = 0\n        ORDER BY time IS NULL, time, position"
            )
            try {
                statement.bindText(1, date)
                val list = ArrayList<Long>()
                while (statement.step()) list.add(statement.getLong(0))
                list
            } finally {
                statement.close()
            }
        }
        6 -> {
            // This uses the same scheme by priority: lower numbers come first, and tasks without a
            // priority come last.
            val statement = (c as SQLiteConnection).prepare(
                "SELECT task_id FROM tasks WHERE date = ? AND deleted = 0\n        ORDER BY priority IS NULL, priority, position"
            )
            try {
                statement.bindText(1, date)
                val list = ArrayList<Long>()
                while (statement.step()) list.add(statement.getLong(0))
                list
            } finally {
                statement.close()
            }
        }
        else -> {
            (c as Pair<*, *>).first == date
        }
    }
}
