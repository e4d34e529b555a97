/*
 * Sets a task's completion on taskRunner, passes the parsed day to AlarmHelper.resolveDate, then
 * logs a change_completion event tagged task.
 */
package app.sync

import android.os.Bundle
import app.analytics.AnalyticsHolder
import app.util2.AlarmHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

suspend fun AlarmViewModel.DateCompletionUpdate(
    id: Long,
    complete: Boolean,
    date: String
) {
    // Unlike the step variant, this sets completion directly rather than through checkAndNotify,
    // and an unparsable date throws before logging.
    taskRunner.setCompleted(id, complete)
    val f = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
    AlarmHelper.resolveDate(context, prefs, LocalDate.parse(date, f))

    AnalyticsHolder.getInstance()
        .logEvent("change_completion", Bundle().apply {
            putString("data_entity", "task")
            putString("completed", complete.toString())
        })
}
