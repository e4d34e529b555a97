package app.sync

import app.analytics.AnalyticsHolder
import app.client.TaskUpdate
import D1.Task2
import app.util.DateFormatUtils
import app.util2.runInTransaction

class TaskCompletedEvent(
    private val repository: AlarmViewModel,
    private val task: Task2,
) {
    suspend fun run() {
        val dao = repository.taskRunner
        runInTransaction(dao.db, TaskUpdate(dao, task.taskId, repository.errorHandler, null))
        // Runs after the transaction call returns and before analytics, and is skipped when
        // onCompleted is null.
        repository.onCompleted?.invoke()
        AnalyticsHolder.getInstance().logEvent("delete_item", DateFormatUtils.bundleWithString("data_entity", "task").apply { putString("completed", task.completed.toString()) })
    }
}
