/*
 * Holds a dated task with optional time, category, priority and step counts, and turns a timed
 * task into a Reminder. Defaults let callers leave out the joined category fields, completion and
 * counts.
 */
package D1

import dates.DateUtils
import java.time.ZoneId

data class Task constructor(
    var title: String?,
    var details: String?,
    var date: String,
    var time: String?,
    val categoryId: Long?,
    val categoryName: String? = null,
    val categoryColor: Int? = null,
    val priority: Int?,
    val completed: Boolean = false,
    val doneSteps: Int = 0,
    val steps: Int = 0
) {
    /**
     * Outside the constructor, so equality, hash and toString ignore it, and copy() resets it to
     * 0.
     */
    var taskId: Long = 0
    /**
     * Returns null when time is null. Otherwise the reminder has this task id, no step id,
     * DateUtils.toEpochSecond of date and time, and the system default zone id. The title is cut
     * to 100 characters, details to 300, and set is false.
     */
    fun toReminder(): Reminder? {
        if (time != null) {
            return Reminder(
                taskId,
                null,
                DateUtils.toEpochSecond(
                    date,
                    time!!
                ),
                ZoneId.systemDefault().id,
                title?.take(100),
                details?.take(300),
                false
            )
        }
        return null
    }

    /** The names the task operations use for the row id, details, category and completion. */
    var id: Long
        get() = taskId
        set(value) {
            taskId = value
        }
    val notes: String? get() = details
    val parentId: Long? get() = categoryId
    /**
     * Reports the completed flag under this name.
     */
    val pinned: Boolean get() = completed
}
