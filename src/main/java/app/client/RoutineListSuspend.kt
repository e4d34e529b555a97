/*
 * Stores its six arguments as a suspend () -> Unit value; only invoke runs anything, passing them
 * in order to fetchAndStoreList.
 */
package app.client

import D1.RTask
import app.util2.fetchAndStoreList

class RoutineListSuspend(
    private val database: StepDao,
    private val schedule: RTask,
    private val date: String,
    private val tasks: List<*>,
    private val enabled: Boolean,
    private val callback: (Any) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        fetchAndStoreList(database, schedule, date, tasks, enabled, callback)
    }
}
