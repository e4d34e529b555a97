/*
 * Inserts one tasks row and returns its row id. The SQL starts the step counters and deleted at 0.
 * Date is required, and the other text and numeric fields may be NULL.
 */
package app.client

import androidx.room.util.getLastInsertedRowId
import androidx.sqlite.SQLiteConnection

class TaskInsert(
    private val position: Double,
    private val title: String?,
    private val details: String?,
    private val date: String,
    private val time: String?,
    private val categoryId: Long?,
    private val priority: Int?,
    private val completed: Boolean,
    private val creation: Long
) : (SQLiteConnection) -> Long {
    override fun invoke(p1: SQLiteConnection): Long {
        return p1.prepare(
            """INSERT INTO tasks (position, title, details, date, time, category_id,
        priority, completed, done_steps, steps, creation, deleted)
        VALUES (?, ?, ?, ?, ?, ?, 
        ?, ?, 0, 0, ?, 0)"""
        ).use {
            it.bindDouble(1, position)
            if (title == null) it.bindNull(2) else it.bindText(2, title)
            if (details == null) it.bindNull(3) else it.bindText(3, details)
            it.bindText(4, date)
            if (time == null) it.bindNull(5) else it.bindText(5, time)
            if (categoryId == null) it.bindNull(6) else it.bindLong(6, categoryId)
            if (priority == null) it.bindNull(7) else it.bindLong(7, priority.toLong())
            // completed is stored as 1 or 0.
            it.bindLong(8, if (completed) 1L else 0L)
            it.bindLong(9, creation)
            it.step()
            // Reads the row id of the insert just stepped on this same connection. It must come
            // after step(), and it becomes the value returned from use.
            getLastInsertedRowId(p1)
        }
    }
}
