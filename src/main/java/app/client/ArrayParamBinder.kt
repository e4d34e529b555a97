/*
 * Binds a title, then three variable-length groups (category ids, priorities, flags as 1/0), then
 * the same note in three consecutive slots. The start of each group comes from the count
 * arguments, and the binder runs as a function value on a prepared SQLiteStatement.
 */
package app.client

import androidx.sqlite.SQLiteStatement

class ArrayParamBinder(
    private val title: String,
    private val categoryIds: Array<Long>,
    private val numCategories: Int,
    private val priorities: Array<Int>,
    private val numPriorities: Int,
    private val flagValues: Array<Boolean>,
    private val numFlags: Int,
    private val note: String
) : (SQLiteStatement) -> Unit {
    override fun invoke(p1: SQLiteStatement) {
        with(p1) {
            bindText(1, title)
            var idx = 2
            categoryIds.forEach { bindLong(idx++, it) }
            // Each group starts at the position given by the counts, not by the array sizes
            val prioritiesStart = numCategories + 2
            idx = prioritiesStart
            priorities.forEach { bindLong(idx++, it.toLong()) }
            val flagsStart = prioritiesStart + numPriorities
            idx = flagsStart
            flagValues.forEach { bindLong(idx++, if (it) 1L else 0L) }
            // Example: counts of 2, 1 and 2 put the title at 1, categories at 2–3, the priority at
            // 4, flags at 5–6 and the note at 7, 8 and 9.
            bindText(flagsStart + numFlags, note)
            bindText(numCategories + 3 + numPriorities + numFlags, note)
            bindText(numCategories + 4 + numPriorities + numFlags, note)
        }
    }
}
