/*
 * Hands both RStep items and the future-date flag to the RoutineStepDao's bisectPrice extension;
 * whatever it yields is dropped.
 */
package app.client

import D1.RStep
import app.util.bisectPrice

suspend fun replaceStepsJob(
    routineStepDao: RoutineStepDao,
    fromRoutine: RStep,
    toRoutine: RStep,
    allowFutureDate: Boolean
) {
    routineStepDao.bisectPrice(fromRoutine, toRoutine, allowFutureDate)
}
