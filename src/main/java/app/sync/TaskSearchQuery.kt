/*
 * Builds a paged task query from a TaskFilter. Each invoke picks one of four SQL shapes, depending
 * on whether search text is present and whether a category list is given. It then fills Room
 * placeholders, binds values in the same order and returns a TaskPagingSource over the task runner
 * and its database. Every shape keeps undeleted tasks dated on or after startDate that match the
 * priority and completion lists, ordered by date, completion, then position. The search shapes
 * also join steps and match the text in task titles, details or step titles, and the last
 * TaskPagingSource argument is 0, 2, 1 or 3 per shape.
 */
package app.sync

import androidx.room.RoomRawQuery
import androidx.room.util.appendPlaceholders
import app.client.TaskPagingSource
import D1.TaskFilter

/**
 * Typed as a function returning Any, so callers get the TaskPagingSource only through a cast, and
 * each invoke builds a new query and source.
 */
class TaskSearchQuery(private val query: TaskFilter, private val repository: AlarmViewModel) : () -> Any {
    override fun invoke(): Any {
        val searchQuery = query.query
        val today = query.startDate
        val categories = query.category
        val day = query.completion
        val any = query.priority
        val taskRunner = repository.taskRunner
        // Without search text, only tasks and categories are joined, so each task yields one row
        // and no DISTINCT is needed.
        if (searchQuery == null) {
            if (categories.isEmpty()) {
                // IFNULL maps a missing priority to 0, so listing 0 in the filter also selects
                // tasks that have no priority.
                val builder = StringBuilder(
                    "SELECT task_id, title, details, date, time, c.category_id AS c_id,\n" +
                            "        c.name AS category_name, c.color AS category_color, priority, completed, done_steps, steps\n" +
                            "        FROM tasks t LEFT JOIN categories c ON t.category_id = c.category_id\n" +
                            "        WHERE date >= ? AND IFNULL(priority, 0) IN ("
                )
                // appendPlaceholders writes n comma-separated ? marks; an empty list leaves IN (),
                // which SQLite accepts and which matches no rows.
                appendPlaceholders(builder, any.size)
                builder.append(") AND")
                builder.append("\n")
                builder.append("        completed IN(")
                appendPlaceholders(builder, day.size)
                val sql = builder.append(") AND deleted = 0 ORDER BY date, completed, t.position").toString()
                val rawQuery = RoomRawQuery(sql) { statement ->
                    statement.bindText(1, today)
                    var index = 2
                    for (item in any) {
                        statement.bindLong(index, item.toLong())
                        index++
                    }
                    for (item in day) {
                        // completed is compared as an integer, so each Boolean is bound as 1 or 0.
                        statement.bindLong(index, if (item) 1L else 0L)
                        index++
                    }
                }
                return TaskPagingSource(rawQuery, taskRunner, taskRunner.database, arrayOf("tasks", "categories"), 0)
            }
            // IFNULL turns a missing category into c_id 0, so putting 0 in the category list
            // selects uncategorized tasks; SQLite lets WHERE refer to the c_id alias.
            val builder = StringBuilder(
                "SELECT task_id, title, details, date, time, IFNULL(c.category_id, 0) AS c_id,\n" +
                        "        c.name AS category_name, c.color AS category_color, priority, completed, done_steps, steps\n" +
                        "        FROM tasks t LEFT JOIN categories c ON t.category_id = c.category_id\n" +
                        "        WHERE date >= ? AND c_id IN ("
            )
            appendPlaceholders(builder, categories.size)
            builder.append(") AND IFNULL(priority, 0) IN (")
            appendPlaceholders(builder, any.size)
            builder.append(") AND ")
            builder.append("\n")
            builder.append("        completed IN(")
            appendPlaceholders(builder, day.size)
            val sql = builder.append(") AND deleted = 0 ORDER BY date, completed, t.position").toString()
            val rawQuery = RoomRawQuery(sql) { statement ->
                statement.bindText(1, today)
                // Example: categories [3, 5], priorities [0, 2] and completion [false] bind the
                // categories at 2 and 3, the priorities at 4 and 5, and completion at 6.
                var index = 2
                for (item in categories) {
                    statement.bindLong(index, item)
                    index++
                }
                for (item in any) {
                    statement.bindLong(index, item.toLong())
                    index++
                }
                for (item in day) {
                    statement.bindLong(index, if (item) 1L else 0L)
                    index++
                }
            }
            return TaskPagingSource(rawQuery, taskRunner, taskRunner.database, arrayOf("tasks", "categories"), 2)
        }
        // Wrapping the text in % matches it anywhere in a field; '!' is the declared escape
        // character, and the text is not escaped here, so % or _ in it act as wildcards unless
        // preceded by '!'.
        val q = "%$searchQuery%"
        if (categories.isEmpty()) {
            // LEFT JOIN steps yields one row per step, or a single null row for a task without
            // steps; DISTINCT folds matches from several steps back into one task row.
            val builder = StringBuilder(
                "SELECT DISTINCT task_id, t.title, details, t.date, t.time, c.category_id AS c_id,\n" +
                        "        c.name AS category_name, c.color AS category_color,\n" +
                        "        t.priority, t.completed, done_steps, steps\n" +
                        "        FROM tasks t LEFT JOIN categories c ON t.category_id = c.category_id\n" +
                        "        LEFT JOIN steps s ON t.task_id = s.parent_task_id\n" +
                        "        WHERE t.date >= ? AND IFNULL(t.priority, 0) IN ("
            )
            appendPlaceholders(builder, any.size)
            builder.append(") AND")
            builder.append("\n")
            builder.append("        t.completed IN(")
            appendPlaceholders(builder, day.size)
            builder.append(") AND")
            builder.append("\n")
            // IFNULL(s.deleted, 0) keeps the null row of a task without steps while dropping the
            // rows of deleted steps.
            builder.append("        t.deleted = 0 AND IFNULL(s.deleted, 0) = 0 AND")
            builder.append("\n").append("        (t.title LIKE ").append("?").append(" ESCAPE '!' OR details LIKE ")
            builder.append("?").append(" ESCAPE '!' OR").append("\n").append("        s.title LIKE ")
            val sql = builder.append("?").append(" ESCAPE '!') ORDER BY t.date, t.completed, t.position").toString()
            val rawQuery = RoomRawQuery(sql) { statement ->
                statement.bindText(1, today)
                var index = 2
                for (item in any) {
                    statement.bindLong(index, item.toLong())
                    index++
                }
                for (item in day) {
                    statement.bindLong(index, if (item) 1L else 0L)
                    index++
                }
                // index now points past the last completion flag, and the three LIKE slots take
                // the same pattern; for example, two priorities and one completion flag put them
                // at 5, 6 and 7.
                statement.bindText(index, q)
                statement.bindText(index + 1, q)
                statement.bindText(index + 2, q)
            }
            // The table list adds steps, matching the extra join.
            return TaskPagingSource(rawQuery, taskRunner, taskRunner.database, arrayOf("tasks", "categories", "steps"), 1)
        }
        // Same search as above, with the category filter and the c_id fallback to 0 added before
        // the priority list.
        val builder = StringBuilder(
            "SELECT DISTINCT task_id, t.title, details, t.date, t.time,\n" +
                    "        IFNULL(c.category_id, 0) AS c_id, c.name AS category_name, c.color AS category_color,\n" +
                    "        t.priority, t.completed, done_steps, steps\n" +
                    "        FROM tasks t LEFT JOIN categories c ON t.category_id = c.category_id\n" +
                    "        LEFT JOIN steps s ON t.task_id = s.parent_task_id\n" +
                    "        WHERE t.date >= ? AND c_id IN ("
        )
        appendPlaceholders(builder, categories.size)
        builder.append(") AND")
        builder.append("\n")
        builder.append("        IFNULL(t.priority, 0) IN (")
        appendPlaceholders(builder, any.size)
        builder.append(") AND t.completed IN(")
        appendPlaceholders(builder, day.size)
        builder.append(") AND")
        builder.append("\n")
        builder.append("        t.deleted = 0 AND IFNULL(s.deleted, 0) = 0 AND")
        builder.append("\n").append("        (t.title LIKE ").append("?").append(" ESCAPE '!' OR details LIKE ")
        builder.append("?").append(" ESCAPE '!' OR").append("\n").append("        s.title LIKE ")
        val sql = builder.append("?").append(" ESCAPE '!') ORDER BY t.date, t.completed, t.position").toString()
        val rawQuery = RoomRawQuery(sql) { statement ->
            statement.bindText(1, today)
            var index = 2
            // Category ids fill the slots from 2 onward, which pushes the priorities, completion
            // flags and the three patterns after them.
            for (item in categories) {
                statement.bindLong(index, item)
                index++
            }
            for (item in any) {
                statement.bindLong(index, item.toLong())
                index++
            }
            for (item in day) {
                statement.bindLong(index, if (item) 1L else 0L)
                index++
            }
            statement.bindText(index, q)
            statement.bindText(index + 1, q)
            statement.bindText(index + 2, q)
        }
        return TaskPagingSource(rawQuery, taskRunner, taskRunner.database, arrayOf("tasks", "categories", "steps"), 3)
    }
}
