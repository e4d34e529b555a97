package app.client

import app.util.AdUtils

/**
 * Holds the arguments so invoke() hands them to AdUtils.deleteRemindersFrom unchanged.
 */
class ClearRemindersFrom(
    private val dao     : RoutineStepDao,
    private val time    : Long,
    private val complete: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        AdUtils.deleteRemindersFrom(dao, time, complete)
    }
}
