/*
 * Overwrites the editable columns of one routine task, matched by taskId, with the values given at
 * construction. Invoking it with a connection prepares the UPDATE, binds ten placeholders in
 * statement order and steps once. The statement is closed even if binding or stepping throws.
 */
package app.client

import androidx.sqlite.SQLiteConnection

class RoutineTaskUpdate(
    val title: String?,
    val details: String?,
    val time: String?,
    val startDate: String?,
    val repeatEvery: Int?,
    val repeatType: Int?,
    val repeatInfo: String?,
    val categoryId: Long?,
    val priority: Int?,
    val taskId: Long,
) : (SQLiteConnection) -> Unit {
    override fun invoke(p1: SQLiteConnection) {
        // Position, steps, creation and deleted are left untouched, but every listed column is
        // replaced, so a null field clears that column instead of keeping its old value.
        val _stmt  = p1.prepare("""UPDATE routine_tasks SET title = ?, details = ?,
        time = ?, start_date = ?, repeat_every = ?, 
        repeat_type = ?, repeat_info = ?, category_id = ?, 
        priority = ? WHERE task_id = ?""")
        
        try {
            var _argIndex = 1
            if (title == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, title!!)
            _argIndex = 2
            if (details == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, details!!)
            _argIndex = 3
            if (time == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, time!!)
            _argIndex = 4
            if (startDate == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, startDate!!)
            _argIndex = 5
            if (repeatEvery == null) _stmt.bindNull(_argIndex) else _stmt.bindInt(_argIndex, repeatEvery!!)
            _argIndex = 6
            if (repeatType == null) _stmt.bindNull(_argIndex) else _stmt.bindInt(_argIndex, repeatType!!)
            _argIndex = 7
            if (repeatInfo == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, repeatInfo!!)
            _argIndex = 8
            if (categoryId == null) _stmt.bindNull(_argIndex) else _stmt.bindLong(_argIndex, categoryId!!)
            _argIndex = 9
            if (priority == null) _stmt.bindNull(_argIndex) else _stmt.bindInt(_argIndex, priority!!)
            _argIndex = 10
            // taskId binds last because it fills the WHERE placeholder. An unknown id matches no
            // row, and the update then changes nothing without raising an error.
            _stmt.bindLong(_argIndex, taskId)
            
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
