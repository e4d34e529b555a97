package app.sync

import app.analytics.AnalyticsHolder
import app.client.FlagUpdateBlock
import D1.STask
import app.util.DateFormatUtils
import common.AppUtils

class TaskDeleteEvent(
    private val repository: AlarmViewModel,
    private val routine: STask,
) {
    suspend fun run() {
        val dao = repository.localSource
        AppUtils.runOnDatabase(dao.database, FlagUpdateBlock(routine.taskId, 6, true), false, true)
        AppUtils.runOnDatabase(dao.database, FlagUpdateBlock(routine.taskId, 5, true), false, true)
        // Logs the delete only after the flag updates return, tagged as s_task with its
        // completed flag.
        AnalyticsHolder.getInstance().logEvent("delete_item", DateFormatUtils.bundleWithString("data_entity", "s_task").apply { putString("completed", routine.completed.toString()) })
    }
}
