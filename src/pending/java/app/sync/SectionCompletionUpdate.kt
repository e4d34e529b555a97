/*
 * Forwards both SStep values and the flag to app.sync.SectionCompletionUpdate.
 */
package app.sync

import D1.SStep

suspend fun AppDatabase2.SectionCompletionUpdate(
    task: SStep,
    initial: SStep,
    complete: Boolean
) {
    app.sync.SectionCompletionUpdate(task, initial, complete)
}
