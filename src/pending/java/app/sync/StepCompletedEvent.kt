package app.sync

import app.analytics.AnalyticsHolder
import app.client.SyncStepsRoutine
import D1.Step
import app.util.DateFormatUtils
import app.util2.runInTransaction

class StepCompletedEvent(
    private val repository: AlarmViewModel,
    private val item: Step,
) {
    suspend fun run() {
        val dao = repository.taskRunner
        // Passes the shared errorHandler into the transaction body.
        runInTransaction(dao.db, SyncStepsRoutine(dao, item, repository.errorHandler, null))
        // Uses the same event name as the delete events; only data_entity "step" tells them apart.
        AnalyticsHolder.getInstance().logEvent("delete_item", DateFormatUtils.bundleWithString("data_entity", "step").apply { putString("completed", item.completed.toString()) })
    }
}
