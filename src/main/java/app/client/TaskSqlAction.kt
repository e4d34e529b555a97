/*
 * Runs one of thirty fixed SQL operations on categories, routine_tasks, routine_steps, reminders,
 * space_tasks and space_steps, picked by kind and keyed by the single queryId. Most branches cast
 * the argument to a SQLiteConnection, prepare a statement, bind queryId and let use close the
 * statement before returning. Kinds 15 and 16 instead receive an already prepared SQLiteStatement
 * and only bind values into it. The result depends on kind: Unit for writes, a Double or null for
 * position lookups, one row object or null, or an ArrayList of ids or rows. Callers must therefore
 * cast the Any? result to match the kind they passed.
 */
package app.client

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import D1.RStep
import D1.RTask
import D1.Reminder
import D1.SStep

/**
 * Passing an argument of the wrong type to invoke makes the cast throw ClassCastException. Any
 * kind without its own branch goes to the else branch, including negatives and every value above
 * 28.
 */
class TaskSqlAction(private val queryId: Long, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        when (kind) {
            0 -> {
                connection as SQLiteConnection
                connection.prepare("SELECT position FROM categories WHERE category_id = ?").use { s ->
                    s.bindLong(1, queryId)
                    // step() returns false when no row has this id, and isNull catches a NULL
                    // position; both cases give null rather than a Double.
                    return if (s.step() && !s.isNull(0)) s.getDouble(0) else null
                }
            }
            1 -> {
                connection as SQLiteConnection
                connection.prepare("DELETE FROM categories WHERE category_id = ?").use { s ->
                    s.bindLong(1, queryId)
                    s.step()
                }
                // Deleting an id that does not exist affects no rows and still returns Unit.
                return Unit
            }
            2 -> {
                connection as SQLiteConnection
                // This increment has no upper bound, unlike the decrement in kind 13, which has a
                // lower guard.
                connection.prepare("UPDATE routine_tasks SET steps = steps + 1 WHERE task_id = ?").use { s ->
                    s.bindLong(1, queryId)
                    s.step()
                }
                return Unit
            }
            3 -> {
                connection as SQLiteConnection
                // MAX over zero rows still yields one row holding NULL, so a task with no steps
                // gives null. With step positions 1.0 and 3.5 the result is 3.5. Deleted steps are
                // counted here too, because this query has no deleted filter.
                connection.prepare("SELECT MAX(position) FROM routine_steps WHERE parent_task_id = ?").use { s ->
                    s.bindLong(1, queryId)
                    return if (s.step() && !s.isNull(0)) s.getDouble(0) else null
                }
            }
            4 -> {
                connection as SQLiteConnection
                connection.prepare("""SELECT step_id, parent_task_id, title, time, priority
        FROM routine_steps WHERE step_id = ? AND deleted = 0""").use { s ->
                    s.bindLong(1, queryId)
                    // Returns null when the step is missing or its deleted flag is nonzero. Column
                    // 1 is the first constructor argument, nullable title, time and priority
                    // become null, and priority is narrowed to Int. stepId is then set from column
                    // 0.
                    return if (s.step()) {
                        RStep(s.getLong(1), if (s.isNull(2)) null else s.getText(2), if (s.isNull(3)) null else s.getText(3), if (s.isNull(4)) null else s.getLong(4).toInt()).apply { this.stepId = s.getLong(0) }
                    } else null
                }
            }
            5 -> {
                connection as SQLiteConnection
                connection.prepare("SELECT position FROM routine_steps WHERE step_id = ?").use { s ->
                    s.bindLong(1, queryId)
                    return if (s.step() && !s.isNull(0)) s.getDouble(0) else null
                }
            }
            6 -> {
                connection as SQLiteConnection
                // Returns ids in creation order; the list is empty when the task has no undeleted
                // steps.
                connection.prepare("""SELECT step_id FROM routine_steps WHERE parent_task_id = ?
        AND deleted = 0 ORDER BY creation""").use { s ->
                    s.bindLong(1, queryId)
                    val res = ArrayList<Long>()
                    while (s.step()) {
                        res.add(s.getLong(0))
                    }
                    return res
                }
            }
            7 -> {
                connection as SQLiteConnection
                // time IS NULL evaluates to 0 or 1, so untimed steps sort after timed ones, then
                // by time, then by position. For example, times 08:00, NULL and 07:00 come out as
                // 07:00, 08:00, NULL.
                connection.prepare("""SELECT step_id FROM routine_steps WHERE parent_task_id = ?
        AND deleted = 0 ORDER BY time IS NULL, time, position""").use { s ->
                    s.bindLong(1, queryId)
                    val res = ArrayList<Long>()
                    while (s.step()) {
                        res.add(s.getLong(0))
                    }
                    return res
                }
            }
            8 -> {
                connection as SQLiteConnection
                // Reads the same columns with the same filter as kind 4 and builds the step in the
                // same way.
                connection.prepare("""SELECT step_id, parent_task_id, title, time, priority
        FROM routine_steps WHERE step_id = ? AND deleted = 0""").use { s ->
                    s.bindLong(1, queryId)
                    return if (s.step()) {
                        RStep(s.getLong(1), if (s.isNull(2)) null else s.getText(2), if (s.isNull(3)) null else s.getText(3), if (s.isNull(4)) null else s.getLong(4).toInt()).apply { this.stepId = s.getLong(0) }
                    } else null
                }
            }
            9 -> {
                connection as SQLiteConnection
                connection.prepare("""SELECT step_id, parent_task_id, title, time, priority
        FROM routine_steps WHERE parent_task_id = ? AND deleted = 0 ORDER BY position""").use { s ->
                    s.bindLong(1, queryId)
                    val res = ArrayList<RStep>()
                    while (s.step()) {
                        // Adds one RStep per undeleted step of the parent, in position order, each
                        // built as in kind 4.
                        res.add(RStep(s.getLong(1), if (s.isNull(2)) null else s.getText(2), if (s.isNull(3)) null else s.getText(3), if (s.isNull(4)) null else s.getLong(4).toInt()).apply { this.stepId = s.getLong(0) })
                    }
                    return res
                }
            }
            10 -> {
                connection as SQLiteConnection
                connection.prepare("SELECT position FROM routine_tasks WHERE task_id = ?").use { s ->
                    s.bindLong(1, queryId)
                    // Returns null when there is no such routine task or its position is NULL.
                    return if (s.step() && !s.isNull(0)) s.getDouble(0) else null
                }
            }
            11 -> {
                connection as SQLiteConnection
                // Unprioritised steps go last, and ties are broken by position. For example,
                // priorities 2, NULL and 1 come out as 1, 2, NULL.
                connection.prepare("""SELECT step_id FROM routine_steps WHERE parent_task_id = ?
        AND deleted = 0 ORDER BY priority IS NULL, priority, position""").use { s ->
                    s.bindLong(1, queryId)
                    val res = ArrayList<Long>()
                    while (s.step()) {
                        res.add(s.getLong(0))
                    }
                    return res
                }
            }
            12 -> {
                connection as SQLiteConnection
                // Removes the row outright whatever its deleted flag; the parent's steps counter
                // is adjusted only by kind 13.
                connection.prepare("DELETE FROM routine_steps WHERE step_id = ?").use { s ->
                    s.bindLong(1, queryId)
                    s.step()
                }
                return Unit
            }
            13 -> {
                connection as SQLiteConnection
                // The steps > 0 condition stops the counter from going below zero: a task at 0
                // stays at 0, while one at 3 becomes 2.
                connection.prepare("""UPDATE routine_tasks SET steps = steps - 1
        WHERE task_id = ? AND steps > 0""").use { s ->
                    s.bindLong(1, queryId)
                    s.step()
                }
                return Unit
            }
            14 -> {
                connection as SQLiteConnection
                // The LEFT JOIN keeps tasks that have no category; for those, c_id, category_name
                // and category_color come back NULL.
                connection.prepare("""SELECT task_id, title, details, time, start_date, repeat_every, repeat_type,
        repeat_info, c.category_id AS c_id, c.name AS category_name, c.color AS category_color,
        priority, steps FROM routine_tasks r LEFT JOIN categories c ON r.category_id = c.category_id
        WHERE task_id = ? AND deleted = 0""").use { s ->
                    s.bindLong(1, queryId)
                    return if (s.step()) {
                        // Columns 1 to 11 are null-checked and passed in order. repeat_every,
                        // repeat_type, category_color and priority are narrowed to Int. steps in
                        // column 12 is read with no null check, and taskId is set from column 0
                        // afterwards.
                        RTask(if (s.isNull(1)) null else s.getText(1), if (s.isNull(2)) null else s.getText(2), if (s.isNull(3)) null else s.getText(3), if (s.isNull(4)) null else s.getText(4), if (s.isNull(5)) null else s.getLong(5).toInt(), if (s.isNull(6)) null else s.getLong(6).toInt(), if (s.isNull(7)) null else s.getText(7), if (s.isNull(8)) null else s.getLong(8), if (s.isNull(9)) null else s.getText(9), if (s.isNull(10)) null else s.getLong(10).toInt(), if (s.isNull(11)) null else s.getLong(11).toInt(), s.getLong(12).toInt()).apply { this.taskId = s.getLong(0) }
                    } else null
                }
            }
            15 -> {
                // Here the argument is an already prepared statement, not a connection.
                val statement = connection as SQLiteStatement
                // Only placeholder 1 is bound; nothing here steps, resets or closes the statement,
                // so the caller must do that.
                statement.bindLong(1, queryId)
                return Unit
            }
            16 -> {
                val statement = connection as SQLiteStatement
                // The same id fills placeholders 1 and 2, so the caller's statement needs at least
                // two placeholders.
                statement.bindLong(1, queryId)
                statement.bindLong(2, queryId)
                return Unit
            }
            17 -> {
                connection as SQLiteConnection
                // Runs the same query with the same mapping as kind 14.
                connection.prepare("""SELECT task_id, title, details, time, start_date, repeat_every, repeat_type,
        repeat_info, c.category_id AS c_id, c.name AS category_name, c.color AS category_color,
        priority, steps FROM routine_tasks r LEFT JOIN categories c ON r.category_id = c.category_id
        WHERE task_id = ? AND deleted = 0""").use { s ->
                    s.bindLong(1, queryId)
                    return if (s.step()) {
                        RTask(if (s.isNull(1)) null else s.getText(1), if (s.isNull(2)) null else s.getText(2), if (s.isNull(3)) null else s.getText(3), if (s.isNull(4)) null else s.getText(4), if (s.isNull(5)) null else s.getLong(5).toInt(), if (s.isNull(6)) null else s.getLong(6).toInt(), if (s.isNull(7)) null else s.getText(7), if (s.isNull(8)) null else s.getLong(8), if (s.isNull(9)) null else s.getText(9), if (s.isNull(10)) null else s.getLong(10).toInt(), if (s.isNull(11)) null else s.getLong(11).toInt(), s.getLong(12).toInt()).apply { this.taskId = s.getLong(0) }
                    } else null
                }
            }
            18 -> {
                connection as SQLiteConnection
                // Removes only the task row; kind 19 deletes the routine_steps rows whose
                // parent_task_id matches the same id.
                connection.prepare("DELETE FROM routine_tasks WHERE task_id = ?").use { s ->
                    s.bindLong(1, queryId)
                    s.step()
                }
                return Unit
            }
            19 -> {
                connection as SQLiteConnection
                connection.prepare("DELETE FROM routine_steps WHERE parent_task_id = ?").use { s ->
                    s.bindLong(1, queryId)
                    s.step()
                }
                return Unit
            }
            20 -> {
                connection as SQLiteConnection
                // Here queryId is compared with the reminder time rather than an id. Every
                // reminder at exactly that time with deleted = 0 is returned, and the list is
                // empty if there are none.
                connection.prepare("SELECT * FROM reminders WHERE time = ? AND deleted = 0").use { s ->
                    s.bindLong(1, queryId)
                    val res = ArrayList<Reminder>()
                    
                    // Column indexes are looked up by name once, before the loop, because SELECT *
                    // has no fixed column order in the code. getColumnIndexOrThrow throws if any
                    // named column is missing.
                    val iid = getColumnIndexOrThrow(s, "reminder_id")
                    val iti = getColumnIndexOrThrow(s, "task_id")
                    val iste = getColumnIndexOrThrow(s, "step_id")
                    val iti1 = getColumnIndexOrThrow(s, "time")
                    val izo = getColumnIndexOrThrow(s, "zone")
                    val it = getColumnIndexOrThrow(s, "title")
                    val ide = getColumnIndexOrThrow(s, "details")
                    val ise = getColumnIndexOrThrow(s, "set")
                    
                    while (s.step()) {
                        // set is stored as an integer, and any nonzero value becomes true. zone is
                        // read without a null check, while step_id, title and details may be null.
                        // reminderId is assigned after construction.
                        val re = Reminder(s.getLong(iti), if (s.isNull(iste)) null else s.getLong(iste), s.getLong(iti1), s.getText(izo), if (s.isNull(it)) null else s.getText(it), if (s.isNull(ide)) null else s.getText(ide), (s.getLong(ise).toInt() != 0))
                        re.reminderId = s.getLong(iid)
                        res.add(re)
                    }
                    return res
                }
            }
            21 -> {
                connection as SQLiteConnection
                // set is backquoted because SET is an SQL keyword. This clears the flag on every
                // reminder at that time, including ones whose deleted flag is nonzero.
                connection.prepare("UPDATE reminders SET `set` = 0 WHERE time = ?").use { s ->
                    s.bindLong(1, queryId)
                    s.step()
                }
                return Unit
            }
            22 -> {
                connection as SQLiteConnection
                // There is no deleted filter and no ORDER BY, so ids of all space tasks in the
                // category come back in an order SQL leaves unspecified.
                connection.prepare("SELECT task_id FROM space_tasks WHERE category_id = ?").use { s ->
                    s.bindLong(1, queryId)
                    val res = ArrayList<Long>()
                    while (s.step()) {
                        res.add(s.getLong(0))
                    }
                    return res
                }
            }
            23 -> {
                connection as SQLiteConnection
                connection.prepare("""SELECT step_id, parent_task_id, title, priority, completed
        FROM space_steps WHERE step_id = ? AND deleted = 0""").use { s ->
                    s.bindLong(1, queryId)
                    return if (s.step()) {
                        // Builds the SStep from the parent id, a nullable title, priority narrowed
                        // to Int and completed as true for any nonzero value. stepId is set from
                        // column 0, and the result is null when the row is missing or deleted.
                        SStep(s.getLong(1), if (s.isNull(2)) null else s.getText(2), if (s.isNull(3)) null else s.getLong(3).toInt(), (s.getLong(4).toInt() != 0)).apply { this.stepId = s.getLong(0) }
                    } else null
                }
            }
            24 -> {
                connection as SQLiteConnection
                // Deletes only the space_tasks row; its space_steps rows are not touched here.
                connection.prepare("DELETE FROM space_tasks WHERE task_id = ?").use { s ->
                    s.bindLong(1, queryId)
                    s.step()
                }
                return Unit
            }
            25 -> {
                connection as SQLiteConnection
                connection.prepare("SELECT position FROM space_steps WHERE step_id = ?").use { s ->
                    s.bindLong(1, queryId)
                    // Returns null when the step is missing or its position is NULL.
                    return if (s.step() && !s.isNull(0)) s.getDouble(0) else null
                }
            }
            26 -> {
                connection as SQLiteConnection
                // Unbounded increment; kind 28 is the matching decrement, guarded at zero.
                connection.prepare("UPDATE space_tasks SET steps = steps + 1 WHERE task_id = ?").use { s ->
                    s.bindLong(1, queryId)
                    s.step()
                }
                return Unit
            }
            27 -> {
                connection as SQLiteConnection
                // Removes the step row outright; kind 28 decrements the parent's counter
                // separately.
                connection.prepare("DELETE FROM space_steps WHERE step_id = ?").use { s ->
                    s.bindLong(1, queryId)
                    s.step()
                }
                return Unit
            }
            28 -> {
                connection as SQLiteConnection
                // As in kind 13, a counter at 0 stays at 0 rather than going negative.
                connection.prepare("""UPDATE space_tasks SET steps = steps - 1
        WHERE task_id = ? AND steps > 0""").use { s ->
                    s.bindLong(1, queryId)
                    s.step()
                }
                return Unit
            }
            else -> {
                connection as SQLiteConnection
                // Any kind not matched above lands here, not only 29. It lists the undeleted space
                // step ids of the task in creation order.
                connection.prepare("""SELECT step_id FROM space_steps WHERE parent_task_id = ?
        AND deleted = 0 ORDER BY creation""").use { s ->
                    s.bindLong(1, queryId)
                    val res = ArrayList<Long>()
                    while (s.step()) {
                        res.add(s.getLong(0))
                    }
                    return res
                }
            }
        }
    }
}
