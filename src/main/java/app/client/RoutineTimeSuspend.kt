package app.client

import app.util2.checkAndNotify

class RoutineTimeSuspend(
    private val database: StepDao,
    private val startTime: Long,
    private val endTime: Long,
    private val enabled: Boolean,
) {
    /**
     * Both bounds are non-null here, unlike endTime in RoutineScheduleSuspend.
     */
    suspend operator fun invoke() {
        checkAndNotify(database, startTime, endTime, enabled)
    }
}
