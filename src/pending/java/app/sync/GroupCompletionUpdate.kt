/*
 * Forwards both RTask values and the flag unchanged to app.sync.TaskCompletionUpdate.
 */
package app.sync

import D1.RTask

suspend fun AppDatabase2.GroupCompletionUpdate(
    task: RTask,
    initial: RTask,
    complete: Boolean
) {
    app.sync.TaskCompletionUpdate(task, initial, complete)
}
