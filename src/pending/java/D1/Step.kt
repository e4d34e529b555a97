package D1

import app.daily_tasks.util.AppUtils
import app.daily_tasks.util.DateUtils
import java.time.ZoneId

data class Step(
    var parentTaskId: Long,
    var title: String?,
    var date: String,
    var time: String?,
    val priority: Int?,
    val completed: Boolean
) {
    var stepId: Long = 0
    /**
     * Returns null when time is null. The date alone never produces a reminder, and the reminder's
     * details are always null.
     */
    fun toReminder(): Reminder? {
        if (time != null) {
            return Reminder(
                parentTaskId,
                stepId,
                DateUtils.toMillis(
                    date,
                    time!!
                ),
                ZoneId.systemDefault().id,
                title?.let { AppUtils.truncateText(100, it) },
                null,
                false
            )
        }
        return null
    }
}
