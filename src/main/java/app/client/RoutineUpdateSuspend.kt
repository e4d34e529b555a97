/*
 * A suspend value returning Long: invoke calls updateTaskOccurrence with the stored arguments and
 * returns its result unchanged.
 */
package app.client

import D1.Task
import app.util2.updateTaskOccurrence

class RoutineUpdateSuspend(
    private val database: StepDao,
    private val entry: Task,
    private val enabled: Boolean,
    private val callback: (Any) -> Unit,
) : suspend () -> Long {
    override suspend fun invoke() = updateTaskOccurrence(database, entry, enabled, callback)
}
