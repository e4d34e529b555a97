/*
 * Forwards the step, both flags and the callback to the StepDao's updateEntry extension, returning
 * nothing to the caller.
 */
package app.client

import D1.Step
import app.util2.updateEntry

suspend fun observeStepsJob(
    stepDao: StepDao,
    step: Step,
    shouldInclude: Boolean,
    allowFutureDate: Boolean,
    task: (Any) -> Unit
) {
    stepDao.updateEntry(step, shouldInclude, allowFutureDate, task)
}
