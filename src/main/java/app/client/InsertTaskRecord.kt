package app.client

import androidx.room.util.performSuspending
import D1.RStep

/**
 * Writes one step through Room; invoke suspends until the transaction commits or throws.
 */
class InsertTaskRecord(
    private val dao    : RoutineStepDao,
    private val step   : RStep,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // write access, run inside a transaction
        performSuspending(
            dao.database, false, true,
            StepAnimatorListener(
                step.title, step.time,
                0,
                step.stepId, step.priority
            )
        )
    }
}
