package app.sync

import app.analytics.AnalyticsHolder
import app.client.SuspendRemoveCall
import app.common.DateFormatUtils
import D1.STask
import app.support.RoomSyncRunner

suspend fun AlarmViewModel.syncSTask(input: STask) {
    val item = SuspendRemoveCall(localSource, input)
    // If execute throws, the event below is never logged, as with the other sync calls.
    RoomSyncRunner.execute(localSource.database, item)
    // metric: sent once the S-task update has completed.
    DateFormatUtils.logEvent("data_entity", "s_task", AnalyticsHolder.getInstance(), "new_item")
}
