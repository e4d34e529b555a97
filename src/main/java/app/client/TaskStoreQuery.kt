/*
 * Maps an integer kind to one fixed SQLite statement, binds the single id to its first placeholder
 * and returns what that statement yields. It covers space tasks and steps, plain tasks and steps,
 * categories and reminders. Each connection branch prepares, binds, steps and builds its result
 * while the statement is open, then closes it in a finally block. Reads return a number, Boolean,
 * text, list or model object, or null when no row matches; writes return Unit. The result is typed
 * Any?, so callers must cast it to the type their kind produces.
 */
package app.client

import callback.SelectionCallback
import database.SqliteConnection
import database.SqliteStatement
import D1.SStep
import D1.STask
import D1.Step
import D1.Task

// Runs one fixed statement selected by [kind], bound to [id]. Every kind except 15 takes a
// connection; kind 15 binds [id] into an already prepared statement.
class TaskStoreQuery(
    val id: Long,
    val kind: Int
) : SelectionCallback<Any?, Any?> {
    /**
     * The input cast sits inside each branch before prepare, so passing the wrong input type for a
     * kind throws ClassCastException before any statement exists and nothing needs closing.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // MAX over zero rows still yields one row holding NULL, so a task with no space
                // steps returns null rather than failing.
                val c = (input as SqliteConnection).prepare("SELECT MAX(position) FROM space_steps WHERE parent_task_id = ?")
                try {
                    c.bindLong(1, id)
                    // Example: positions 1.0 and 2.5 under the task give 2.5; no matching rows
                    // give a NULL column, checked before getDouble, so the result is null.
                    return if (c.step() && !c.isNull(0)) c.getDouble(0) else null
                } finally {
                    c.close()
                }
            }
            1 -> {
                // Sorting first on "priority IS NULL" (0 for set, 1 for NULL) puts unprioritised
                // steps last. Example: priorities 2, NULL, 1 come back in the order 1, 2, NULL,
                // with position breaking ties.
                val c = (input as SqliteConnection).prepare("SELECT step_id FROM space_steps WHERE parent_task_id = ?\n        AND deleted = 0 ORDER BY priority IS NULL, priority, position")
                try {
                    val l = ArrayList<Long>()
                    c.bindLong(1, id)
                    // Every matching row is collected, so a task without live steps yields an
                    // empty list, not null.
                    while (c.step()) l += c.getLong(0)
                    return l
                } finally {
                    c.close()
                }
            }
            2 -> {
                // Soft-deleted steps are excluded, so a step whose deleted flag is set reads as
                // absent and the branch returns null.
                val c = (input as SqliteConnection).prepare("SELECT step_id, parent_task_id, title, priority, completed\n        FROM space_steps WHERE step_id = ? AND deleted = 0")
                try {
                    c.bindLong(1, id)
                    return if (c.step()) {
                        val s = SStep(
                            parentTaskId = c.getLong(1),
                            title = (if (c.isNull(2)) null else c.getText(2)),
                            priority = (if (c.isNull(3)) null else c.getLong(3).toInt()),
                            completed = c.getLong(4).toInt() != 0
                        )
                        // stepId is not a constructor argument, so it is assigned after
                        // construction from column 0.
                        s.stepId = c.getLong(0)
                        s
                    } else null
                } finally {
                    c.close()
                }
            }
            3 -> {
                // The done_steps > 0 guard keeps the counter from going negative; at 0 the
                // statement matches no row and changes nothing.
                val c = (input as SqliteConnection).prepare("UPDATE space_tasks SET done_steps = done_steps - 1\n        WHERE task_id = ? AND done_steps > 0")
                try {
                    c.bindLong(1, id)
                    c.step()
                    return Unit
                } finally {
                    c.close()
                }
            }
            4 -> {
                // The done_steps < steps guard caps the counter at the step total. Example: with
                // done_steps 3 and steps 3 nothing changes, while with 2 and 3 it becomes 3.
                val c = (input as SqliteConnection).prepare("UPDATE space_tasks SET done_steps = done_steps + 1\n        WHERE task_id = ? AND done_steps < steps")
                try {
                    c.bindLong(1, id)
                    c.step()
                    return Unit
                } finally {
                    c.close()
                }
            }
            5 -> {
                // The LEFT JOIN keeps tasks without a category; their category columns come back
                // NULL and map to null fields.
                val c = (input as SqliteConnection).prepare("SELECT task_id, space_tasks.position, title, details,\n        categories.category_id AS c_id, categories.name AS category_name,\n        categories.color AS category_color, priority, completed, done_steps, steps\n        FROM space_tasks LEFT JOIN categories ON space_tasks.category_id = categories.category_id\n        WHERE task_id = ? AND deleted = 0")
                try {
                    c.bindLong(1, id)
                    return if (c.step()) {
                        // Column 1, position, is selected but not passed to STask; reads continue
                        // at index 2.
                        val t = STask(
                            title = (if (c.isNull(2)) null else c.getText(2)),
                            details = (if (c.isNull(3)) null else c.getText(3)),
                            categoryId = (if (c.isNull(4)) null else c.getLong(4)),
                            categoryName = (if (c.isNull(5)) null else c.getText(5)),
                            categoryColor = (if (c.isNull(6)) null else c.getLong(6).toInt()),
                            priority = (if (c.isNull(7)) null else c.getLong(7).toInt()),
                            completed = c.getLong(8).toInt() != 0,
                            doneSteps = c.getLong(9).toInt(),
                            steps = c.getLong(10).toInt()
                        )
                        t.taskId = c.getLong(0)
                        t
                    } else null
                } finally {
                    c.close()
                }
            }
            6 -> {
                // Same query and mapping as kind 5, returning an STask or null.
                val c = (input as SqliteConnection).prepare("SELECT task_id, space_tasks.position, title, details,\n        categories.category_id AS c_id, categories.name AS category_name,\n        categories.color AS category_color, priority, completed, done_steps, steps\n        FROM space_tasks LEFT JOIN categories ON space_tasks.category_id = categories.category_id\n        WHERE task_id = ? AND deleted = 0")
                try {
                    c.bindLong(1, id)
                    return if (c.step()) {
                        val t = STask(
                            title = (if (c.isNull(2)) null else c.getText(2)),
                            details = (if (c.isNull(3)) null else c.getText(3)),
                            categoryId = (if (c.isNull(4)) null else c.getLong(4)),
                            categoryName = (if (c.isNull(5)) null else c.getText(5)),
                            categoryColor = (if (c.isNull(6)) null else c.getLong(6).toInt()),
                            priority = (if (c.isNull(7)) null else c.getLong(7).toInt()),
                            completed = c.getLong(8).toInt() != 0,
                            doneSteps = c.getLong(9).toInt(),
                            steps = c.getLong(10).toInt()
                        )
                        t.taskId = c.getLong(0)
                        t
                    } else null
                } finally {
                    c.close()
                }
            }
            7 -> {
                // Unlike the full-row reads, this lookup has no deleted filter, so a soft-deleted
                // task still reports its position.
                val c = (input as SqliteConnection).prepare("SELECT position FROM space_tasks WHERE task_id = ?")
                try {
                    c.bindLong(1, id)
                    return if (c.step() && !c.isNull(0)) c.getDouble(0) else null
                } finally {
                    c.close()
                }
            }
            8 -> {
                val c = (input as SqliteConnection).prepare("SELECT completed FROM space_steps WHERE step_id = ?")
                try {
                    c.bindLong(1, id)
                    // Three outcomes: no row gives null, a NULL column gives null, and otherwise
                    // any nonzero value gives true.
                    return if (c.step()) if (c.isNull(0)) null else c.getLong(0).toInt() != 0 else null
                } finally {
                    c.close()
                }
            }
            9 -> {
                // Ordered only by position, unlike kind 1, which sorts by priority first.
                val c = (input as SqliteConnection).prepare("SELECT step_id, parent_task_id, title, priority, completed\n        FROM space_steps WHERE parent_task_id = ? AND deleted = 0 ORDER BY position")
                try {
                    val l = ArrayList<SStep>()
                    c.bindLong(1, id)
                    while (c.step()) {
                        val s = SStep(
                            parentTaskId = c.getLong(1),
                            title = (if (c.isNull(2)) null else c.getText(2)),
                            priority = (if (c.isNull(3)) null else c.getLong(3).toInt()),
                            completed = c.getLong(4).toInt() != 0
                        )
                        s.stepId = c.getLong(0)
                        l += s
                    }
                    return l
                } finally {
                    c.close()
                }
            }
            10 -> {
                // Deletes the category row only; nothing here touches tasks that reference it.
                val c = (input as SqliteConnection).prepare("DELETE FROM categories WHERE category_id = ?")
                try {
                    c.bindLong(1, id)
                    c.step()
                    return Unit
                } finally {
                    c.close()
                }
            }
            11 -> {
                // Step rows get a literal date and a NULL time from the query itself, so each
                // returned Step has the same date and a null time.
                val c = (input as SqliteConnection).prepare("SELECT step_id, parent_task_id, title, '2001-03-20' AS date, NULL AS time,\n        priority, completed FROM space_steps\n        WHERE parent_task_id = ? AND deleted = 0 ORDER BY position")
                try {
                    val l = ArrayList<Step>()
                    c.bindLong(1, id)
                    while (c.step()) {
                        val s = Step(
                            parentTaskId = c.getLong(1),
                            title = (if (c.isNull(2)) null else c.getText(2)),
                            date = c.getText(3),
                            time = (if (c.isNull(4)) null else c.getText(4)),
                            priority = (if (c.isNull(5)) null else c.getLong(5).toInt()),
                            completed = c.getLong(6).toInt() != 0
                        )
                        s.stepId = c.getLong(0)
                        l += s
                    }
                    return l
                } finally {
                    c.close()
                }
            }
            12 -> {
                // The tasks > 0 guard stops the category counter from dropping below zero.
                val c = (input as SqliteConnection).prepare("UPDATE categories SET tasks = tasks - 1\n        WHERE category_id = ? AND tasks > 0")
                try {
                    c.bindLong(1, id)
                    c.step()
                    return Unit
                } finally {
                    c.close()
                }
            }
            13 -> {
                // No deleted filter, so every step row of the task is removed, including
                // soft-deleted ones.
                val c = (input as SqliteConnection).prepare("DELETE FROM space_steps WHERE parent_task_id = ?")
                try {
                    c.bindLong(1, id)
                    c.step()
                    return Unit
                } finally {
                    c.close()
                }
            }
            14 -> {
                val c = (input as SqliteConnection).prepare("SELECT category_id FROM space_tasks WHERE task_id = ?")
                try {
                    c.bindLong(1, id)
                    // Returns null both when the task row is missing and when it has no category.
                    return if (c.step()) if (c.isNull(0)) null else c.getLong(0) else null
                } finally {
                    c.close()
                }
            }
            15 -> {
                // Only the bind happens here; the statement is neither stepped nor closed, so the
                // caller that prepared it must run and close it.
                val s = input as SqliteStatement
                s.bindLong(1, id)
                return Unit
            }
            16 -> {
                // Unlike kind 12, the increment has no bound, so repeated calls keep raising the
                // count.
                val c = (input as SqliteConnection).prepare("UPDATE categories SET tasks = tasks + 1\n        WHERE category_id = ?")
                try {
                    c.bindLong(1, id)
                    c.step()
                    return Unit
                } finally {
                    c.close()
                }
            }
            17 -> {
                // Same shape as kind 0 but over the steps table rather than space_steps; no rows
                // give null.
                val c = (input as SqliteConnection).prepare("SELECT MAX(position) FROM steps WHERE parent_task_id = ?")
                try {
                    c.bindLong(1, id)
                    return if (c.step() && !c.isNull(0)) c.getDouble(0) else null
                } finally {
                    c.close()
                }
            }
            18 -> {
                // Same statement as kind 16.
                val c = (input as SqliteConnection).prepare("UPDATE categories SET tasks = tasks + 1\n        WHERE category_id = ?")
                try {
                    c.bindLong(1, id)
                    c.step()
                    return Unit
                } finally {
                    c.close()
                }
            }
            19 -> {
                // Plain-step counterpart of kind 8, with the same null handling and no deleted
                // filter.
                val c = (input as SqliteConnection).prepare("SELECT completed FROM steps WHERE step_id = ?")
                try {
                    c.bindLong(1, id)
                    return if (c.step()) if (c.isNull(0)) null else c.getLong(0).toInt() != 0 else null
                } finally {
                    c.close()
                }
            }
            20 -> {
                // Here t and c are SQL table aliases; the c column aliases belong to the query,
                // not to the Kotlin statement variable.
                val c = (input as SqliteConnection).prepare("SELECT task_id, title, details, date, time, c.category_id AS c_id,\n        c.name AS category_name, c.color AS category_color, priority, completed, done_steps, steps\n        FROM tasks t LEFT JOIN categories c ON t.category_id = c.category_id\n        WHERE task_id = ? AND deleted = 0")
                try {
                    c.bindLong(1, id)
                    return if (c.step()) {
                        // Unlike the STask mapping, date is read without a null check, while time
                        // stays nullable.
                        val t = Task(
                            title = (if (c.isNull(1)) null else c.getText(1)),
                            details = (if (c.isNull(2)) null else c.getText(2)),
                            date = c.getText(3),
                            time = (if (c.isNull(4)) null else c.getText(4)),
                            categoryId = (if (c.isNull(5)) null else c.getLong(5)),
                            categoryName = (if (c.isNull(6)) null else c.getText(6)),
                            categoryColor = (if (c.isNull(7)) null else c.getLong(7).toInt()),
                            priority = (if (c.isNull(8)) null else c.getLong(8).toInt()),
                            completed = c.getLong(9).toInt() != 0,
                            doneSteps = c.getLong(10).toInt(),
                            steps = c.getLong(11).toInt()
                        )
                        t.taskId = c.getLong(0)
                        t
                    } else null
                } finally {
                    c.close()
                }
            }
            21 -> {
                // Plain-task counterpart of kind 14; a missing row and a NULL category both give
                // null.
                val c = (input as SqliteConnection).prepare("SELECT category_id FROM tasks WHERE task_id = ?")
                try {
                    c.bindLong(1, id)
                    return if (c.step()) if (c.isNull(0)) null else c.getLong(0) else null
                } finally {
                    c.close()
                }
            }
            22 -> {
                // Counts live steps of the task that have a time set; steps with a NULL time are
                // not counted.
                val c = (input as SqliteConnection).prepare("SELECT COUNT(*) FROM steps WHERE parent_task_id = ? AND time IS NOT NULL\n        AND deleted = 0")
                try {
                    c.bindLong(1, id)
                    // COUNT always returns one row, so the 0 fallback is used only if step reports
                    // no row.
                    return if (c.step()) c.getLong(0).toInt() else 0
                } finally {
                    c.close()
                }
            }
            23 -> {
                // Excludes soft-deleted steps, so a deleted step returns null.
                val c = (input as SqliteConnection).prepare("SELECT step_id, parent_task_id, title, date, time, priority, completed\n        FROM steps WHERE step_id = ? AND deleted = 0")
                try {
                    c.bindLong(1, id)
                    return if (c.step()) {
                        val s = Step(
                            parentTaskId = c.getLong(1),
                            title = (if (c.isNull(2)) null else c.getText(2)),
                            date = c.getText(3),
                            time = (if (c.isNull(4)) null else c.getText(4)),
                            priority = (if (c.isNull(5)) null else c.getLong(5).toInt()),
                            completed = c.getLong(6).toInt() != 0
                        )
                        s.stepId = c.getLong(0)
                        s
                    } else null
                } finally {
                    c.close()
                }
            }
            24 -> {
                // Only reminders whose step_id is NULL, those attached to the task itself, are
                // removed; step reminders stay.
                val c = (input as SqliteConnection).prepare("DELETE FROM reminders WHERE task_id = ? AND step_id IS NULL")
                try {
                    c.bindLong(1, id)
                    c.step()
                    return Unit
                } finally {
                    c.close()
                }
            }
            25 -> {
                // Same capped increment as kind 4, applied to the tasks table.
                val c = (input as SqliteConnection).prepare("UPDATE tasks SET done_steps = done_steps + 1\n        WHERE task_id = ? AND done_steps < steps")
                try {
                    c.bindLong(1, id)
                    c.step()
                    return Unit
                } finally {
                    c.close()
                }
            }
            26 -> {
                // Returns null both for a missing step and for a step without a time; no deleted
                // filter applies.
                val c = (input as SqliteConnection).prepare("SELECT time FROM steps WHERE step_id = ?")
                try {
                    c.bindLong(1, id)
                    return if (c.step()) if (c.isNull(0)) null else c.getText(0) else null
                } finally {
                    c.close()
                }
            }
            27 -> {
                // Hard delete of the task row; its steps are removed separately by kind 28.
                val c = (input as SqliteConnection).prepare("DELETE FROM tasks WHERE task_id = ?")
                try {
                    c.bindLong(1, id)
                    c.step()
                    return Unit
                } finally {
                    c.close()
                }
            }
            28 -> {
                // Removes all step rows of the task, deleted or not.
                val c = (input as SqliteConnection).prepare("DELETE FROM steps WHERE parent_task_id = ?")
                try {
                    c.bindLong(1, id)
                    c.step()
                    return Unit
                } finally {
                    c.close()
                }
            }
            else -> {
                // Any kind not listed above, including negative values and values above 28, falls
                // here and deletes the single step whose id is bound.
                val c = (input as SqliteConnection).prepare("DELETE FROM steps WHERE step_id = ?")
                try {
                    c.bindLong(1, id)
                    c.step()
                    return Unit
                } finally {
                    c.close()
                }
            }
        }
    }
}
