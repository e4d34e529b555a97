/*
 * Describes which tasks to show: a text query, a start date, and allowed categories, priorities
 * and completion states. Equality compares array contents. The three selection fields are mutable
 * state kept outside the constructor, so equality and hash ignore them.
 */
package D1

import app.daily_tasks.util.Pair2
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

data class TaskFilter(
    val query: String?,
    val startDate: String,
    val category: Array<Long>,
    val priority: Array<Int>,
    val completion: Array<Boolean>
) {
    var categorySelection: Pair2<Array<Long>, Boolean> = Pair2(emptyArray(), true)
    var prioritySelection: Array<Boolean> = arrayOf(false, false, false, false)
    var completionSelection: Array<Boolean> = arrayOf(false, false)

    // Array properties are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TaskFilter

        if (query != other.query) return false
        if (startDate != other.startDate) return false
        if (!category.contentEquals(other.category)) return false
        if (!priority.contentEquals(other.priority)) return false
        if (!completion.contentEquals(other.completion)) return false

        return true
    }

    /**
     * Uses content hashes so that filters equal by content hash alike; a null query contributes 0.
     */
    override fun hashCode(): Int {
        var result = query?.hashCode() ?: 0
        result = 31 * result + startDate.hashCode()
        result = 31 * result + category.contentHashCode()
        result = 31 * result + priority.contentHashCode()
        result = 31 * result + completion.contentHashCode()
        return result
    }

    companion object {
        /**
         * Built once, when the companion is first used, so its start date is the date at that
         * moment and does not advance while the process runs.
         */
        val DEFAULT = TaskFilter(
            null,
            LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)),
            emptyArray(),
            arrayOf(1, 2, 3, 0),
            arrayOf(true, false)
        )
    }
}
