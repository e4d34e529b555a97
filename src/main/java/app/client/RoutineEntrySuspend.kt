/*
 * Holds its arguments as a suspend () -> Unit value; nothing runs until invoke passes them to
 * updateNextOccurrence.
 */
package app.client

import D1.Step
import app.util2.updateNextOccurrence

class RoutineEntrySuspend(
    private val database: StepDao,
    private val entry: Step,
    private val enabled: Boolean,
    private val callback: (Any) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        updateNextOccurrence(database, entry, enabled, callback)
    }
}
