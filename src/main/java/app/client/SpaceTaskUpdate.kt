/*
 * Overwrites title, details, category_id and priority of the space_tasks row that matches taskId,
 * in a single step. If no row matches, nothing changes.
 */
package app.client

import androidx.sqlite.SQLiteConnection

class SpaceTaskUpdate(
    private val title: String?,
    private val details: String?,
    private val categoryId: Long?,
    private val priority: Int?,
    private val taskId: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(p1: SQLiteConnection): Unit {
        p1.prepare(
            """UPDATE space_tasks SET title = ?, details = ?,
        category_id = ?, priority = ? WHERE task_id = ?"""
        ).use {
            // A null argument writes NULL into its column rather than keeping the current value.
            if (title == null) it.bindNull(1) else it.bindText(1, title)
            if (details == null) it.bindNull(2) else it.bindText(2, details)
            if (categoryId == null) it.bindNull(3) else it.bindLong(3, categoryId)
            if (priority == null) it.bindNull(4) else it.bindLong(4, priority.toLong())
            it.bindLong(5, taskId)
            it.step()
        }
    }
}
