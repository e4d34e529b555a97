package app.client

import app.util2.rescheduleWithDelay

/** Removes the reminder of a task (stepId null) or of one of its steps; run in a transaction. */
class UpdateStepPositionSuspend(
    private val database: StepDao,
    private val taskId: Long,
    private val stepId: Long?,
    private val time: Long,
    private val callback: (Any) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        rescheduleWithDelay(database, taskId, stepId, time, callback)
    }
}
