package app.sync

import app.analytics.AnalyticsHolder
import app.client.RoutineDeleteSuspend
import D1.STask
import app.util.DateFormatUtils
import app.util2.runInTransaction

class TaskDeleteEvent(
    private val repository: AlarmViewModel,
    private val routine: STask,
) {
    suspend fun run() {
        val dao = repository.localSource
        runInTransaction(dao.db, RoutineDeleteSuspend(dao, routine.taskId, null))
        // Logs the delete only after the transaction call returns, tagged as s_task with its
        // completed flag.
        AnalyticsHolder.getInstance().logEvent("delete_item", DateFormatUtils.bundleWithString("data_entity", "s_task").apply { putString("completed", routine.completed.toString()) })
    }
}
