/*
 * Sets a task flag to true inside a transaction on the taskRunner database, runs the optional
 * onCompleted callback, then logs a delete_item event tagged task.
 */
package app.sync

import app.analytics.AnalyticsHolder
import common.AppUtils
import D1.Task
import app.util.DateFormatUtils
import app.util2.runInTransaction

class TaskCompletedEvent(
    private val repository: AlarmViewModel,
    private val task: Task,
) {
    suspend fun run() {
        val dao = repository.taskRunner
        runInTransaction(dao.db) { AppUtils.setTaskFlag(dao, task.taskId, true) }
        // Skipped when onCompleted is null.
        repository.onCompleted?.invoke()
        AnalyticsHolder.getInstance().logEvent("delete_item", DateFormatUtils.bundleWithString("data_entity", "task").apply { putString("completed", task.completed.toString()) })
    }
}
