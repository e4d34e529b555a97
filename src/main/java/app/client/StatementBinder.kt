/*
 * Carries an id, a value and a selector, and when invoked either binds them into a statement
 * prepared elsewhere or prepares, runs and closes a write statement of its own. The type of the
 * argument depends on the selector: 0, 1, 2, 8 and any unlisted selector expect an
 * SQLiteStatement, while 3 to 7 expect an SQLiteConnection. A mismatch fails with a
 * ClassCastException.
 */
package app.client

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.io.Serializable

// The selector picks which statement is bound or run.
class StatementBinder(
    val id: Long,
    val value: Serializable,
    val selector: Int,
) : (Any) -> Unit {
    /**
     * This is the same as the primary constructor with the first two arguments swapped, so callers
     * can pass the text value first.
     */
    constructor(value: String, id: Long, selector: Int): this(id, value, selector)
    override fun invoke(p1: Any) {
        when (selector) {
            // Binds id to the first two placeholders and the same text to the third through fifth.
            0 -> {
                val _stmt = p1 as SQLiteStatement
                _stmt.bindLong(1, id)
                _stmt.bindLong(2, id)
                var _argIndex = 3
                _stmt.bindText(_argIndex, value as String)
                _argIndex = 4
                _stmt.bindText(_argIndex, value as String)
                _argIndex = 5
                _stmt.bindText(_argIndex, value as String)
            }
            // Selectors 1, 2 and 8 bind alike: id first, then the text.
            1 -> {
                val _stmt = p1 as SQLiteStatement
                _stmt.bindLong(1, id)
                _stmt.bindText(2, value as String)
            }
            2 -> {
                val _stmt = p1 as SQLiteStatement
                _stmt.bindLong(1, id)
                _stmt.bindText(2, value as String)
            }
            3 -> {
                val __sql = value as String
                // Because of INSERT OR IGNORE, a row that would violate a constraint is skipped
                // without error.
                val _stmt  = (p1 as SQLiteConnection).prepare("INSERT OR IGNORE INTO add_routine_logs (routine_id, date)\n        VALUES (?, ?)")
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, id)
            _argIndex = 2
            _stmt.bindText(_argIndex, __sql)
            _stmt.step()
        } finally {
            _stmt.close()
        }
            }
            4 -> {
                val __sql = value as String
                val _stmt  = (p1 as SQLiteConnection).prepare("UPDATE reminders SET `set` = ?, zone = ? WHERE reminder_id = ?")
        try {
            var _argIndex = 1
            // `set` is always written as 1, and only the zone text comes from value.
            _stmt.bindLong(_argIndex, 1L)
            _argIndex = 2
            _stmt.bindText(_argIndex, __sql)
            _argIndex = 3
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
            }
            5 -> {
                val __sql = value as String
                // This updates every step under the parent task id, not a single step.
                val _stmt  = (p1 as SQLiteConnection).prepare("UPDATE steps SET date = ? WHERE parent_task_id = ?")
        try {
            var _argIndex = 1
            _stmt.bindText(_argIndex, __sql)
            _argIndex = 2
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
            }
            6 -> {
                val __sql = value as String
                val _stmt  = (p1 as SQLiteConnection).prepare("UPDATE steps SET time = ? WHERE step_id = ?")
        try {
            var _argIndex = 1
            _stmt.bindText(_argIndex, __sql)
            _argIndex = 2
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
            }
            7 -> {
                val __sql = value as String
                val _stmt  = (p1 as SQLiteConnection).prepare("UPDATE tasks SET time = ? WHERE task_id = ?")
        try {
            var _argIndex = 1
            _stmt.bindText(_argIndex, __sql)
            _argIndex = 2
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
            
            }
            8 -> {
                val _stmt = p1 as SQLiteStatement
                _stmt.bindLong(1, id)
                _stmt.bindText(2, value as String)
            }
            else -> {
                val _stmt = p1 as SQLiteStatement
                _stmt.bindLong(1, id)
                _stmt.bindLong(2, id)
                var _argIndex = 3
                // Each boolean binds as 1 or 0 from placeholder 3 onward, so an array of n flags
                // fills placeholders 3 to n+2. For example, [true, false] binds 1 to placeholder 3
                // and 0 to placeholder 4.
                for (_item in (value as BooleanArray)) {
                    _stmt.bindLong(_argIndex, (if (_item) 1 else 0).toLong())
                        _argIndex ++
                }
            }
        }
    }
}
