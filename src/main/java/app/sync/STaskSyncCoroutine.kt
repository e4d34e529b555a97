package app.sync

import app.analytics.AnalyticsHolder
import app.common.DateFormatUtils
import D1.STask

suspend fun AlarmViewModel.syncSTask(input: STask) {
    val db = localSource.database
    val last = common.AppUtils.runOnDatabase(db, app.client.AnimatorEndListener(7), true, false) as Double?
    val now = java.time.LocalDateTime.now().atZone(java.time.ZoneId.systemDefault()).toEpochSecond()
    // If the insert throws, the event below is never logged, as with the other sync calls.
    common.AppUtils.runOnDatabase(db, app.client.SpaceTaskInsert(if (last != null) last + 1 else 1.0, input.title, input.details, input.categoryId, input.priority, now), false, true)
    // metric: sent once the S-task update has completed.
    DateFormatUtils.logEvent("data_entity", "s_task", AnalyticsHolder.getInstance(), "new_item")
}
