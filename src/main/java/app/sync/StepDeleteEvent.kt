/*
 * Writes a SpaceStepWrite for the step through withTransactionInternal on the localSource
 * database, then logs a delete_item event tagged s_step with the step's completed flag.
 */
package app.sync

import app.analytics.AnalyticsHolder
import D1.SStep
import app.util.DateFormatUtils
import app.util2.withTransactionInternal

class StepDeleteEvent(
    private val repository: AlarmViewModel,
    private val step: SStep,
) {
    suspend fun run() {
        val dao = repository.localSource
        withTransactionInternal(dao.database, SpaceStepWrite(1, step.stepId, step.parentTaskId, true), false, true)
        // Reached only if the write above returns without throwing.
        AnalyticsHolder.getInstance().logEvent("delete_item", DateFormatUtils.bundleWithString("data_entity", "s_step").apply { putString("completed", step.completed.toString()) })
    }
}
