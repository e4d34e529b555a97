/*
 * Rewrites title, details, time, category_id and priority of the tasks row with the given taskId.
 * Date, position and completion are left untouched.
 */
package app.client

import androidx.sqlite.SQLiteConnection

class TaskUpdate(
    private val title: String?,
    private val details: String?,
    private val time: String?,
    private val categoryId: Long?,
    private val priority: Int?,
    private val taskId: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(p1: SQLiteConnection): Unit {
        p1.prepare(
            """UPDATE tasks SET title = ?, details = ?, time = ?,
        category_id = ?, priority = ? WHERE task_id = ?"""
        ).use {
            // Each null argument clears its column to NULL, so callers must pass the current
            // values of any fields they mean to keep.
            if (title == null) it.bindNull(1) else it.bindText(1, title)
            if (details == null) it.bindNull(2) else it.bindText(2, details)
            if (time == null) it.bindNull(3) else it.bindText(3, time)
            if (categoryId == null) it.bindNull(4) else it.bindLong(4, categoryId)
            if (priority == null) it.bindNull(5) else it.bindLong(5, priority.toLong())
            it.bindLong(6, taskId)
            it.step()
        }
    }
}
