/*
 * Holds its arguments as a suspend () -> Unit value; nothing runs until invoke passes them on to
 * dispatchDayUpdate.
 */
package app.client

import D1.Reminder
import app.util2.dispatchDayUpdate

class RoutineFlowSuspend(
    private val database: StepDao,
    private val request: Reminder,
    private val enabled: Boolean,
    private val callback: (Any) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        dispatchDayUpdate(database, request, enabled, callback)
    }
}
