/*
 * Inserts one space_tasks row on the given connection, and the SQL itself sets completed,
 * done_steps, steps and deleted to 0. The statement runs a single step and is closed by use, and
 * no row id is returned.
 */
package app.client

import androidx.sqlite.SQLiteConnection

class SpaceTaskInsert(
    private val position: Double,
    private val title: String?,
    private val details: String?,
    private val categoryId: Long?,
    private val priority: Int?,
    private val creation: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(p1: SQLiteConnection): Unit {
        p1.prepare(
            """INSERT INTO space_tasks (position, title, details, category_id,
        priority, completed, done_steps, steps, creation, deleted)
        VALUES (?, ?, ?, ?, ?, 0, 0, 0, ?, 0)"""
        ).use {
            it.bindDouble(1, position)
            // Each null field is bound as SQL NULL.
            if (title == null) it.bindNull(2) else it.bindText(2, title)
            if (details == null) it.bindNull(3) else it.bindText(3, details)
            if (categoryId == null) it.bindNull(4) else it.bindLong(4, categoryId)
            if (priority == null) it.bindNull(5) else it.bindLong(5, priority.toLong())
            it.bindLong(6, creation)
            it.step()
        }
    }
}
