/*
 * Forwards both STask values and the flag to app.sync.SubSectionCompletionUpdate.
 */
package app.sync

import D1.STask

suspend fun AppDatabase2.SubSectionCompletionUpdate(
    task: STask,
    initial: STask,
    complete: Boolean
) {
    app.sync.SubSectionCompletionUpdate(task, initial, complete)
}
