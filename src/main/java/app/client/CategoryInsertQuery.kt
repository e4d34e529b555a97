/*
 * Inserts one category with a task count of zero through the given SQLite connection and returns
 * the new row id. The prepared statement is closed even if a bind or step fails.
 */
package app.client

import androidx.room.util.getLastInsertedRowId
import androidx.sqlite.SQLiteConnection

internal class CategoryInsertQuery(val position:Double, val name:String, val color:Int?, val type:Int, val creation:Long) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        return connection.prepare("INSERT INTO categories (position, name, color, type, tasks, creation)\n" +
                "        VALUES (?, ?, ?, ?, 0, ?)").let {
            try {
                it.bindDouble(1, position)
                it.bindText(2, name)
                // A null color is stored as SQL NULL rather than as a number.
                if (color == null)
                    it.bindNull(3)
                else it.bindLong(3, color.toLong())

                it.bindLong(4, type.toLong())
                it.bindLong(5, creation)
                it.step()
                getLastInsertedRowId(connection)
            } finally {
                it.close()
            }
        }
    }


}
