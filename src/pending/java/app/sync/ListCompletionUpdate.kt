/*
 * Forwards both RStep values and the flag unchanged to app.sync.StepCompletionUpdate.
 */
package app.sync

import D1.RStep

suspend fun AppDatabase2.ListCompletionUpdate(
    task: RStep,
    initial: RStep,
    complete: Boolean
) {
    app.sync.StepCompletionUpdate(task, initial, complete)
}
