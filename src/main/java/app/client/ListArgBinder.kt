package app.client

import androidx.sqlite.SQLiteStatement

/** Binds the title, the id list and the flag list to a query's parameters. */
class ListArgBinder(
    val title: String,
    val ids: Array<Int>,
    val offset: Int,
    val flags: Array<Boolean>
) : (Any?) -> Any? {

    override fun invoke(driver: Any?): Any? {
        val statement = driver as SQLiteStatement
        statement.bindText(1, title)
        var index = 2
        for (value in ids) {
            statement.bindLong(index++, value.toLong())
        }
        // Flags start at offset + 2, so an offset below ids.size makes flags overwrite id
        // bindings; with 3 ids at 2–4, offset 3 starts flags at 5.
        var boolIndex = offset + 2
        for (value in flags) {
            statement.bindLong(boolIndex++, if (value) 1L else 0L)
        }
        return Unit
    }
}
