package app.client

import app.util.AdUtils

/**
 * Captures the dao, range bounds and force flag so one call runs the sync.
 */
class SyncRemindersInRange(
    private val dao      : RoutineStepDao,
    private val start    : Long,
    private val end      : Long,
    private val force    : Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        AdUtils.delayThenRetry(dao, start, end, force)
    }
}
