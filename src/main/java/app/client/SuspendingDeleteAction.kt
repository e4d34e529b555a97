/*
 * A suspending action that, when invoked, passes its step DAO and step to
 * AdUtils.scheduleNextTick.
 */
package app.client

import app.daily_tasks.data.models.*
import app.util.AdUtils

class SuspendingDeleteAction(
    val database: RoutineStepDao,
    val request: RStep,
) : suspend () -> Unit {
    
    override suspend fun invoke() {
        AdUtils.scheduleNextTick(
            database, request
        )
    }
}
