package app.client

import app.daily_tasks.data.models.*
import app.util.AdUtils

class SuspendingDeleteAction(
    val database: RoutineStepDao,
    val request: RStep,
) {
    
    /**
     * Passes the DAO and step unchanged to AdUtils.scheduleNextTick.
     */
    suspend operator fun invoke() {
        AdUtils.scheduleNextTick(
            database, request
        )
    }
}
