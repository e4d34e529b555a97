/*
 * Hands both RTask routines and the future-date flag to the RoutineStepDao's bisectCount
 * extension; whatever it yields is dropped.
 */
package app.client

import D1.RTask
import app.util.bisectCount

suspend fun mergeStepsJob(
    routineStepDao: RoutineStepDao,
    fromRoutine: RTask,
    toRoutine: RTask,
    allowFutureDate: Boolean
) {
    routineStepDao.bisectCount(fromRoutine, toRoutine, allowFutureDate)
}
