package app.client

import app.util2.handlePostponeTask

/**
 * Same shape as saveStepsJob, but calls handlePostponeTask with future dates allowed.
 */
suspend fun loadStepsJob(
    stepDao: StepDao,
    stepId: Long,
    title: String,
    date: String,
    options: StepOptions
) = handlePostponeTask(stepDao, stepId, title, date, allowFutureDate = true, options)

/** What a postpone asks of the alarms (an [app.daily_tasks.receivers.AlarmOperation]) is handed to this. */
typealias StepOptions = (Any) -> Unit
