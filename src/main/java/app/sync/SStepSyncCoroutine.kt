/*
 * Reads a position for the parent task, inserts the S-step there stamped with the current epoch
 * second, runs a follow-up write and logs an analytics event.
 */
package app.sync

import app.analytics.AnalyticsHolder
import app.common.DateFormatUtils
import D1.SStep

suspend fun AlarmViewModel.syncSStep(input: SStep) {
    val db = localSource.database
    val position = common.AppUtils.runOnDatabase(db, SpaceStepWrite(4, input.parentTaskId, 0, false), true, false) as Double
    // Epoch seconds of the current moment in the system time zone.
    val now = java.time.LocalDateTime.now().atZone(java.time.ZoneId.systemDefault()).toEpochSecond()
    common.AppUtils.runOnDatabase(db, app.client.InsertSpaceStep(position, input.parentTaskId, input.title, input.priority, now), false, true)
    common.AppUtils.runOnDatabase(db, SpaceStepWrite(5, input.parentTaskId, 0, false), false, true)
    // metric: sent once the S-step update has completed.
    DateFormatUtils.logEvent("data_entity", "s_step", AnalyticsHolder.getInstance(), "new_item")
}
