/*
 * Calls handlePostponeStep with allowFutureDate always true; the caller cannot turn it off, and
 * the options callback is passed through unchanged.
 */
package app.client

import app.util2.handlePostponeStep

suspend fun saveStepsJob(
    stepDao: StepDao,
    taskId: Long,
    title: String,
    date: String,
    options: StepOptions
) = handlePostponeStep(stepDao, taskId, title, date, allowFutureDate = true, options)
