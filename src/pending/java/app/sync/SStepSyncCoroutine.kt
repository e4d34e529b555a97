package app.sync

import app.analytics.AnalyticsHolder
import app.client.SuspendInsertCall
import app.common.DateFormatUtils
import D1.SStep
import app.support.RoomSyncRunner

suspend fun AlarmViewModel.syncSStep(input: SStep) {
    val item = SuspendInsertCall(localSource, input)
    // Action and runner both use localSource, so the step runs against that source's database.
    RoomSyncRunner.execute(localSource.database, item)
    // metric: sent once the S-step update has completed.
    DateFormatUtils.logEvent("data_entity", "s_step", AnalyticsHolder.getInstance(), "new_item")
}
