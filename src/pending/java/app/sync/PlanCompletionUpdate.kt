/*
 * Hands the event and instance Step pair and flag to taskDao.
 */
package app.sync

import D1.Step

suspend fun AppDatabase2.SchedulePairCompletionUpdate(
    event: Step,
    instance: Step,
    complete: Boolean
) {
    taskDao.SchedulePairCompletionUpdate(event, instance, complete)
}
