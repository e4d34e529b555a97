/*
 * Invokes ScheduleReminderJob for the step with true, then logs a delete_item analytics event
 * tagged step with its completed flag.
 */
package app.sync

import app.analytics.AnalyticsHolder
import D1.Step
import app.util.DateFormatUtils

class StepCompletedEvent(
    private val repository: AlarmViewModel,
    private val item: Step,
) {
    suspend fun run() {
        ScheduleReminderJob(repository, item, true)()
        AnalyticsHolder.getInstance().logEvent("delete_item", DateFormatUtils.bundleWithString("data_entity", "step").apply { putString("completed", item.completed.toString()) })
    }
}
