/*
 * Binds taskId to the first two placeholders and the flags as 1/0 from position 3, then binds the
 * name to three consecutive slots whose position comes from offset.
 */
package app.client

import androidx.sqlite.SQLiteStatement

class PlaceholderBinder(
    private val taskId: Long,
    private val flags: BooleanArray,
    private val offset: Int,
    private val name: String
) : (SQLiteStatement) -> Unit {
    override fun invoke(p1: SQLiteStatement) {
        with(p1) {
            bindLong(1, taskId)
            bindLong(2, taskId)
            
            for (i in flags.indices) {
                bindLong(i + 3, if (flags[i]) 1L else 0L)
            }
            
            // With offset 2, name lands at 5, 6 and 7.
            bindText(offset + 3, name)
            bindText(offset + 4, name)
            bindText(offset + 5, name)
        }
    }
}
