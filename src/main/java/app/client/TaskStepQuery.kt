/*
 * Runs one of twenty-one fixed SQL operations, chosen by func, against the single value given as
 * key, and returns the result as Any?. Every branch except 18 prepares a statement on the
 * SQLiteConnection passed in and closes it in finally; branch 18 instead binds key into a
 * statement the caller prepared. Reads return lists of ids or rows, a count, or a single value or
 * row that is null when nothing matches, and writes return Unit. The three counter decrements stop
 * at zero, and an unknown func returns key unchanged.
 */
package app.client

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import D1.RStep
import D1.ReminderTime
import D1.Step
import D1.Task

// func selects which query runs against the given key
internal class TaskStepQuery(val key:Long, val func:Int) : (Any?) -> Any? {
    /**
     * Callers must pass the type each branch casts to: a SQLiteStatement for 18, or a
     * SQLiteConnection for 0 to 17, 19 and 20. A mismatch throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when(func) {
            // Returns the step ids of a task's live steps in creation order, or an empty list when
            // the task has none or the id is unknown.
            0-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT step_id FROM steps WHERE parent_task_id = ? AND deleted = 0\n" +
                        "        ORDER BY creation")
                try {
                    stmt.bindLong(1, key)
                    val list = ArrayList<Long>()
                    // step returns true for each row and false once the rows run out, so the list
                    // grows by one id per matching step.
                    while (stmt.step()) {
                        list.add(stmt.getLong(0))
                    }
                    return list
                } finally {
                    stmt.close()
                }
            }
            // Lowers the category's task count by one; the tasks > 0 guard makes this a no-op at
            // zero, so this branch never drives the count negative.
            1-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("UPDATE categories SET tasks = tasks - 1 \n" +
                        "        WHERE category_id = ? AND tasks > 0")
                try {
                    stmt.bindLong(1, key)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            // Returns every task id in the category, deleted tasks included; there is no ORDER BY,
            // so the order is whatever SQLite yields.
            2-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT task_id FROM tasks WHERE category_id = ?")
                try {
                    stmt.bindLong(1, key)
                    val list = ArrayList<Long>()
                    while (stmt.step()) {
                        list.add(stmt.getLong(0))
                    }
                    return list
                } finally {
                    stmt.close()
                }
            }
            // Returns the distinct times of the task's set reminders, read as Long, with no
            // deleted filter; set is backquoted because SET is an SQL keyword.
            3-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT DISTINCT time FROM reminders WHERE task_id = ? AND `set` = 1")
                try {
                    stmt.bindLong(1, key)
                    val list = ArrayList<Long>()
                    while (stmt.step()) {
                        list.add(stmt.getLong(0))
                    }
                    return list
                } finally {
                    stmt.close()
                }
            }
            // Removes the category row with this id; an id that matches no row is not an error.
            4-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("DELETE FROM categories WHERE category_id = ?")
                try {
                    stmt.bindLong(1, key)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            // Here key is a reminder time, not an id; for example, two live, set reminders at that
            // time give 2, and none gives 0.
            5-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT COUNT(*) FROM reminders WHERE time = ? AND `set` = 1 AND deleted = 0")
                try {
                    stmt.bindLong(1, key)
                    return if (stmt.step()) stmt.getLong(0).toInt() else 0
                } finally {
                    stmt.close()
                }
            }
            // Steps with a priority come first, ascending, then those without, because priority IS
            // NULL sorts 0 before 1; position breaks ties. For example, priorities 2, null and 1
            // come out as 1, 2, null.
            6-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT step_id FROM steps WHERE parent_task_id = ? AND deleted = 0\n" +
                        "        ORDER BY priority IS NULL, priority, position")
                try {
                    stmt.bindLong(1, key)
                    val list = ArrayList<Long>()
                    while (stmt.step()) {
                        list.add(stmt.getLong(0))
                    }
                    return list
                } finally {
                    stmt.close()
                }
            }
            // Each RStep is built from parent_task_id, title, time and priority, with NULLs kept
            // as null, and is then given its step_id.
            7-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT step_id, parent_task_id, title, date, time, priority\n" +
                        "        FROM steps WHERE parent_task_id = ? AND deleted = 0 ORDER BY position")
                try {
                    stmt.bindLong(1, key)
                    val list = ArrayList<RStep>()
                    while (stmt.step()) {
                        list.add(RStep(
                            stmt.getLong(1),
                            if (stmt.isNull(2)) null else stmt.getText(2),
                            if (stmt.isNull(4)) null else stmt.getText(4),
                            if (stmt.isNull(5)) null else stmt.getLong(5).toInt()
                        ).also {s -> s.stepId = stmt.getLong(0) })
                    }
                    return list
                } finally {
                    stmt.close()
                }
            }
            // Returns a single step by id, or null when no live row matches; completed becomes
            // true for any non-zero value.
            8-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT step_id, parent_task_id, title, date, time, priority, completed\n" +
                        "        FROM steps WHERE step_id = ? AND deleted = 0")
                try {
                    stmt.bindLong(1, key)
                    return if (stmt.step()) {
                        Step(
                            stmt.getLong(1),
                            if (stmt.isNull(2)) null else stmt.getText(2),
                            stmt.getText(3),
                            if (stmt.isNull(4)) null else stmt.getText(4),
                            if (stmt.isNull(5)) null else stmt.getLong(5).toInt(),
                            stmt.getLong(6).toInt() != 0
                        ).also { s-> s.stepId = stmt.getLong(0) }
                    } else null
                } finally {
                    stmt.close()
                }
            }
            // Same pattern as branch 6 but ordered by time: steps with a time come first, in
            // stored order, then untimed ones, with position breaking ties.
            9-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT step_id FROM steps WHERE parent_task_id = ? AND deleted = 0\n" +
                        "        ORDER BY time IS NULL, time, position")
                try {
                    stmt.bindLong(1, key)
                    val list = ArrayList<Long>()
                    while (stmt.step()) {
                        list.add(stmt.getLong(0))
                    }
                    return list
                } finally {
                    stmt.close()
                }
            }
            // Returns the task's position, or null when the task is missing or its position is
            // NULL; deleted tasks still match.
            10-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT position FROM tasks WHERE task_id = ?")
                try {
                    stmt.bindLong(1, key)
                    return if (stmt.step() && !stmt.isNull(0)) stmt.getDouble(0) else null
                } finally {
                    stmt.close()
                }
            }
            // Returns full Step rows for a task's live steps in position order, mapped column by
            // column as in branch 8.
            11-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT step_id, parent_task_id, title, date, time, priority, completed\n" +
                        "        FROM steps WHERE parent_task_id = ? AND deleted = 0 ORDER BY position")
                try {
                    stmt.bindLong(1, key)
                    val list = ArrayList<Step>()
                    while (stmt.step()) {
                        list.add(Step(
                            stmt.getLong(1),
                            if (stmt.isNull(2)) null else stmt.getText(2),
                            stmt.getText(3),
                            if (stmt.isNull(4)) null else stmt.getText(4),
                            if (stmt.isNull(5)) null else stmt.getLong(5).toInt(),
                            stmt.getLong(6).toInt() != 0
                        ).also {r-> r.stepId = stmt.getLong(0) })
                    }
                    return list
                } finally {
                    stmt.close()
                }
            }
            // Lowers the task's step count by one, guarded at zero in the same way as branch 1.
            12-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("UPDATE tasks SET steps = steps - 1\n" +
                        "        WHERE task_id = ? AND steps > 0")
                try {
                    stmt.bindLong(1, key)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            // Removes every reminder row carrying this task id, whatever its step id, set or
            // deleted value.
            13-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("DELETE FROM reminders WHERE task_id = ?")
                try {
                    stmt.bindLong(1, key)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            // Returns a step's position by id, or null if the step is missing or its position is
            // NULL; deleted steps still match.
            14-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT position FROM steps WHERE step_id = ?")
                try {
                    stmt.bindLong(1, key)
                    return if (stmt.step() && !stmt.isNull(0)) stmt.getDouble(0) else null
                } finally {
                    stmt.close()
                }
            }
            // Returns the task's time read as text, or null when the task is absent or has no
            // time.
            15-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT time FROM tasks WHERE task_id = ?")
                try {
                    stmt.bindLong(1, key)
                    return if (stmt.step() && !stmt.isNull(0)) stmt.getText(0) else null
                } finally {
                    stmt.close()
                }
            }
            // Returns reminder id and time pairs for every reminder of the task, with no set or
            // deleted filter.
            16-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT reminder_id, time FROM reminders WHERE task_id = ?")
                try {
                    stmt.bindLong(1, key)
                    val list = ArrayList<ReminderTime>()
                    while (stmt.step()) {
                        list.add(
                            ReminderTime(
                                stmt.getLong(0),
                                stmt.getLong(1)
                            )
                        )
                    }
                    return list
                } finally {
                    stmt.close()
                }
            }
            // Returns one task joined to its category; the LEFT JOIN keeps tasks whose category is
            // absent, giving null for the category id, name and color.
            17-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT task_id, title, details, date, time, c.category_id AS c_id,\n" +
                        "        c.name AS category_name, c.color AS category_color, priority, completed, done_steps, steps\n" +
                        "        FROM tasks t LEFT JOIN categories c ON t.category_id = c.category_id\n" +
                        "        WHERE task_id = ? AND deleted = 0")
                try {
                    stmt.bindLong(1, key)
                    // Columns map by index: 5 to 7 come from the category and may be NULL, 9
                    // becomes a flag, and 10 and 11 are the done-step and step counters.
                    return if (stmt.step()) Task(
                        if (stmt.isNull(1)) null else stmt.getText(1),
                        if (stmt.isNull(2)) null else stmt.getText(2),
                        stmt.getText(3),
                        if (stmt.isNull(4)) null else stmt.getText(4),
                        if (stmt.isNull(5)) null else stmt.getLong(5),
                        if (stmt.isNull(6)) null else stmt.getText(6),
                        if (stmt.isNull(7)) null else stmt.getLong(7).toInt(),
                        if (stmt.isNull(8)) null else stmt.getLong(8).toInt(),
                        stmt.getLong(9).toInt() != 0,
                        stmt.getLong(10).toInt(),
                        stmt.getLong(11).toInt()
                    ).also {w -> w.taskId = stmt.getLong(0) } else null
                } finally {
                    stmt.close()
                }
            }
            // Only binds key to placeholder 1 of a statement the caller prepared; the caller steps
            // and closes that statement.
            18-> {
                val stmt = arg as SQLiteStatement
                stmt.bindLong(1, key)
                return Unit
            }
            // Lowers the task's done-step count by one, stopping at zero.
            19-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("UPDATE tasks SET done_steps = done_steps - 1\n" +
                        "        WHERE task_id = ? AND done_steps > 0")
                try {
                    stmt.bindLong(1, key)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            // Raises the task's step count by one; unlike the decrements, this has no guard.
            20-> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("UPDATE tasks SET steps = steps + 1 WHERE task_id = ?")
                try {
                    stmt.bindLong(1, key)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            else -> return key
        }
    }

}
