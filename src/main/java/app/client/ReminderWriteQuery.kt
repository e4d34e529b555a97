/*
 * Performs one of two reminder writes, picked by which constructor built the instance. The
 * BooleanArray form only binds values into a statement that the caller prepared and then runs. The
 * String form prepares, runs and closes its own update.
 */
package app.client

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// func 0 binds the arguments of a prepared statement, func 1 runs the reminder update itself
internal class ReminderWriteQuery : (Any?) -> Any? {

    constructor(title:String?, taskId:Long, details:BooleanArray) {
        func = 0
        this.title = title
        this.taskId = taskId
        this.details = details

    }
    constructor(title:String?, details:String?, taskId:Long) {
        func = 1
        this.title = title
        this.taskId = taskId
        this.details = details
    }

    /**
     * 0 expects a SQLiteStatement as the argument, and any other value expects a SQLiteConnection.
     */
    val func:Int
    val title:String?
    val taskId:Long
    val details:Any?

    override fun invoke(arg: Any?): Any? {
        when (func) {
            0 -> {
                val stmt = arg as SQLiteStatement
                // Throws if this instance was built with a null title.
                stmt.bindText(1, title!!)
                stmt.bindLong(2, taskId)
                stmt.bindLong(3, taskId)
                // Flags bind as 0 or 1 from placeholder 4 onward, so three flags fill placeholders
                // 4, 5 and 6.
                var index = 4
                for (detail in (details as BooleanArray)) {
                    stmt.bindLong(index, (if (detail) 1 else 0).toLong())
                    ++index
                }
            }
            else -> {
                val connection = arg as SQLiteConnection
                // Only the task's own reminder, the row with no step id, is changed.
                connection.prepare("UPDATE reminders SET title = ?, details = ?\n" +
                "        WHERE task_id = ? AND step_id IS NULL").let { stmt ->
                    try {
                        if (title == null)
                            stmt.bindNull(1)
                        else stmt.bindText(1, title!!)
                        if (details == null)
                            stmt.bindNull(2)
                        else stmt.bindText(2, details as String)
                        stmt.bindLong(3, taskId)
                        stmt.step()
                    } finally {
                        stmt.close()
                    }
                }

            }
        }
        return Unit
    }

}
