/*
 * Inserts one routine task row from the fields given at construction and returns its new row id.
 * When invoked with a connection, it prepares the INSERT, binds the eleven placeholders in column
 * order and runs it once. It then reads the last inserted row id from that same connection before
 * the statement is closed.
 */
package app.client

import androidx.room.util.getLastInsertedRowId
import androidx.sqlite.SQLiteConnection

class RoutineTaskInsert(
    val position: Double,
    val title: String?,
    val details: String?,
    val time: String?,
    val startDate: String?,
    val repeatEvery: Int?,
    val repeatType: Int?,
    val repeatInfo: String?,
    val categoryId: Long?,
    val priority: Int?,
    val creation: Long,
) : (SQLiteConnection) -> Long {
    override fun invoke(p1: SQLiteConnection): Long {
        // The steps and deleted columns are not parameters, so every new row starts with 0 steps
        // and deleted set to 0.
        val _stmt  = p1.prepare("""INSERT INTO routine_tasks (position, title, details, time,
        start_date, repeat_every, repeat_type, repeat_info, category_id,
        priority, steps, creation, deleted) VALUES (?, ?, ?, ?,
        ?, ?, ?, ?, ?,
        ?, 0, ?, 0)""")
        
        try {
            var _argIndex = 1
            _stmt.bindDouble(_argIndex, position)
            _argIndex = 2
            // Each nullable field binds SQL NULL when it is absent, so the column is stored as
            // NULL rather than as a default.
            if (title == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, title!!)
            _argIndex = 3
            if (details == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, details!!)
            _argIndex = 4
            if (time == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, time!!)
            _argIndex = 5
            if (startDate == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, startDate!!)
            _argIndex = 6
            if (repeatEvery == null) _stmt.bindNull(_argIndex) else _stmt.bindInt(_argIndex, repeatEvery!!)
            _argIndex = 7
            if (repeatType == null) _stmt.bindNull(_argIndex) else _stmt.bindInt(_argIndex, repeatType!!)
            _argIndex = 8
            if (repeatInfo == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, repeatInfo!!)
            _argIndex = 9
            if (categoryId == null) _stmt.bindNull(_argIndex) else _stmt.bindLong(_argIndex, categoryId!!)
            _argIndex = 10
            if (priority == null) _stmt.bindNull(_argIndex) else _stmt.bindInt(_argIndex, priority!!)
            _argIndex = 11
            _stmt.bindLong(_argIndex, creation)
            
            _stmt.step()
            // This must read from p1 right after step(), because the last row id is kept per
            // connection and a later insert on it would replace this value.
            return getLastInsertedRowId(p1)
        } finally {
            _stmt.close()
        }
    }
}
