package app.client

import D1.Task
import app.util2.updateEntryVariant

/**
 * Mirrors observeStepsJob, but takes a Task and calls updateEntryVariant instead.
 */
suspend fun watchStepsJob(
    stepDao: StepDao,
    task: Task,
    shouldInclude: Boolean,
    allowFutureDate: Boolean,
    item: (Any) -> Unit
) {
    stepDao.updateEntryVariant(task, shouldInclude, allowFutureDate, item)
}
