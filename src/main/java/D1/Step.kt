/*
 * Holds one step of a task with its own date and optional time, and turns a timed step into a
 * Reminder.
 */
package D1

import dates.DateUtils
import java.time.ZoneId

data class Step(
    var parentTaskId: Long,
    var title: String?,
    var date: String,
    var time: String?,
    val priority: Int?,
    val completed: Boolean
) {
    /**
     * Outside the constructor, so equality and copy ignore it; copy() leaves it 0.
     */
    var stepId: Long = 0
    /**
     * Returns null when time is null. Otherwise the reminder carries the parent task id, this step
     * id, DateUtils.toEpochSecond of date and time, the system default zone id, a title cut to 100
     * characters, no details and set false.
     */
    fun toReminder(): Reminder? {
        if (time != null) {
            return Reminder(
                parentTaskId,
                stepId,
                DateUtils.toEpochSecond(
                    date,
                    time!!
                ),
                ZoneId.systemDefault().id,
                title?.take(100),
                null,
                false
            )
        }
        return null
    }

    /** The names the step operations use for the row id, the parent task and completion. */
    var id: Long
        get() = stepId
        set(value) {
            stepId = value
        }
    var taskId: Long
        get() = parentTaskId
        set(value) {
            parentTaskId = value
        }
    val done: Boolean get() = completed
}
