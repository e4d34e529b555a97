/*
 * Suspends until the RoutineStepDao's waitForDelay extension, given this routine id, returns.
 */
package app.client

import app.util.waitForDelay

suspend fun clearStepsJob(routineStepDao: RoutineStepDao, routineId: Long) {
    routineStepDao.waitForDelay(routineId)
}
