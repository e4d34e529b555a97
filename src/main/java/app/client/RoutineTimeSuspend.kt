/*
 * Stores a DAO, two times and a flag; invoke forwards them to checkAndNotify, with no callback.
 */
package app.client

import app.util2.checkAndNotify

class RoutineTimeSuspend(
    private val database: StepDao,
    private val startTime: Long,
    private val endTime: Long,
    private val enabled: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        checkAndNotify(database, startTime, endTime, enabled)
    }
}
