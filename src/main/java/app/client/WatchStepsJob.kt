package app.client

import D1.Task2
import app.util2.updateEntryVariant

/**
 * Mirrors observeStepsJob, but takes a Task2 and calls updateEntryVariant instead.
 */
suspend fun watchStepsJob(
    stepDao: StepDao,
    task: Task2,
    shouldInclude: Boolean,
    allowFutureDate: Boolean,
    item: (Any) -> Unit
) {
    stepDao.updateEntryVariant(task, shouldInclude, allowFutureDate, item)
}
