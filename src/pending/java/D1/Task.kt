package D1

import app.daily_tasks.util.AppUtils
import app.daily_tasks.util.DateUtils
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
    var taskId: Long = 0
    /**
     * taskId is read at call time, so it must be assigned first or the reminder carries 0. Title
     * is cut to 100 characters and details to 300.
     */
    fun toReminder(): Reminder? {
        if (time != null) {
            return Reminder(
                taskId,
                null,
                DateUtils.toMillis(
                    date,
                    time!!
                ),
                ZoneId.systemDefault().id,
                title?.let { AppUtils.truncateText(100, it) },
                details?.let { AppUtils.truncateText(300, it) },
                false
            )
        }
        return null
    }
}
