/*
 * Applies a step's completion change through checkAndNotify, passes the parsed day to
 * AlarmHelper.resolveDate, then logs a change_completion event tagged step.
 */
package app.sync

import android.os.Bundle
import app.analytics.AnalyticsHolder
import app.util2.AlarmHelper
import app.util2.checkAndNotify
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

suspend fun AlarmViewModel.TimeDateUpdate(
    id: Long,
    time: Long,
    complete: Boolean,
    date: String
) {
    checkAndNotify(taskRunner, id, time, complete)
    val f = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
    // The date string must be four-digit year, two-digit month and day joined by hyphens, or
    // LocalDate.parse throws and no event is logged.
    AlarmHelper.resolveDate(context, prefs, LocalDate.parse(date, f))
    AnalyticsHolder.getInstance()
        .logEvent("change_completion", Bundle().apply {
            putString("data_entity", "step")
            putString("completed", complete.toString())
        })
}
