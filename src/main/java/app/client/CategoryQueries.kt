package app.client

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class CategoryQueries(private val type: Int, private val kind: Int) : (Any?) -> Any? {
    // kind 0 only binds the type to a prepared statement, the others run a query
    override fun invoke(p1: Any?): Any? = when(kind) {
        // Here the argument is a SQLiteStatement rather than a connection; the type goes into
        // index 1 and Unit is returned.
        0 -> {
            (p1 as SQLiteStatement).run { bindLong(1, type.toLong()) }
            Unit
        }
        1 -> {
            val statement = (p1 as SQLiteConnection).prepare(
                "SELECT COUNT(*) FROM categories WHERE type = ?"
            )
            try {
                statement.bindLong(1, type.toLong())
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }
        else -> {
            // MAX is null when the type has no categories, so the result is null in that case
            // rather than 0.0.
            val statement = (p1 as SQLiteConnection).prepare(
                "SELECT MAX(position) FROM categories WHERE type = ?"
            )
            try {
                statement.bindLong(1, type.toLong())
                if (statement.step() && !statement.isNull(0)) statement.getDouble(0) else null
            } finally {
                statement.close()
            }
        }
    }
}
