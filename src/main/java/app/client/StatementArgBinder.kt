/*
 * Binds one statement's parameters in one of two layouts, chosen by the constructor used and kept
 * in variant. Both layouts bind title at index 1 and then lay out runs of values after it. The
 * offsets passed in say where each later run starts, so they must match the array lengths the SQL
 * was built with, or parameters overlap or leave gaps.
 */
package app.client

import androidx.sqlite.SQLiteStatement
import java.io.Serializable

/** Binds a query's arguments; [variant] selects the parameter layout. */
class StatementArgBinder : (Any?) -> Any? {
    /**
     * 0 comes from the Array<Long> constructor and 1 from the String constructor; invoke branches
     * on it.
     */
    val variant: Int
    val title: String
    val ids: Array<Int>

    /**
     * Holds an Array<Long> in variant 0 and a String in variant 1, and invoke casts it back by
     * variant.
     */
    val values: Serializable
    val offset: Int
    val flags: Array<Boolean>
    val extraOffset: Int

    constructor(title: String, ids: Array<Int>, offset: Int, flags: Array<Boolean>, extraOffset: Int, values: String) {
        variant = 1
        this.title = title
        this.ids = ids
        this.offset = offset
        this.flags = flags
        this.extraOffset = extraOffset
        this.values = values
    }

    constructor(title: String, values: Array<Long>, offset: Int, ids: Array<Int>, extraOffset: Int, flags: Array<Boolean>) {
        variant = 0
        this.title = title
        this.values = values
        this.offset = offset
        this.ids = ids
        this.extraOffset = extraOffset
        this.flags = flags
    }

    override fun invoke(driver: Any?): Any? {
        val statement = driver as SQLiteStatement
        return when (variant) {
            0 -> {
                statement.bindText(1, title)
                val longValues = values as Array<Long>
                var index = 2
                for (value in longValues) {
                    statement.bindLong(index++, value)
                }
                // Ids start after the title and the offset longs; for example, offset 3 puts the
                // first id at index 5.
                val offsetIndex = offset + 2
                var intIndex = offsetIndex
                for (value in ids) {
                    statement.bindLong(intIndex++, value.toLong())
                }
                // Flags follow the ids: with offset 3 and extraOffset 2 they start at index 7.
                var boolIndex = extraOffset + offsetIndex
                for (value in flags) {
                    statement.bindLong(boolIndex++, if (value) 1L else 0L)
                }
                Unit
            }

            else -> {
                statement.bindText(1, title)
                var index = 2
                for (value in ids) {
                    statement.bindLong(index++, value.toLong())
                }
                var primaryOffset = offset
                var boolIndex = primaryOffset + 2
                for (value in flags) {
                    statement.bindLong(boolIndex++, if (value) 1L else 0L)
                }
                val extra = extraOffset
                // The same string fills three indexes after the flags: with offset 3 and
                // extraOffset 2 these are 7, 8 and 9.
                statement.bindText(primaryOffset + 2 + extra, values as String)
                statement.bindText(primaryOffset + 3 + extra, values)
                primaryOffset += 4
                statement.bindText(primaryOffset + extra, values)
                Unit
            }
        }
    }
}
