/*
 * Keeps its six arguments as a suspend () -> Unit value; nothing happens until invoke passes them
 * in order to updateListEntries.
 */
package app.client

import D1.Task
import app.util2.updateListEntries

class RoutineSaveSuspend(
    private val database: StepDao,
    private val entry: Task,
    private val title: String,
    private val tasks: List<*>,
    private val enabled: Boolean,
    private val callback: (Any) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        updateListEntries(database, entry, title, tasks, enabled, callback)
    }
}
