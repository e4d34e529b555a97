/*
 * Stores a DAO, time values, a flag and a callback as a suspend () -> Unit value; invoke passes
 * them in order to scheduleTimedEvent, and endTime may be null.
 */
package app.client

import app.util2.scheduleTimedEvent

class RoutineScheduleSuspend(
    private val database: StepDao,
    private val startTime: Long,
    private val endTime: Long?,
    private val interval: Long,
    private val offset: Long,
    private val enabled: Boolean,
    private val callback: (Any) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        scheduleTimedEvent(database, startTime, endTime, interval, offset, enabled, callback)
    }
}
