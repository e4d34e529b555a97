/*
 * Returns whatever the RoutineStepDao's submitEntry extension yields when given this one RTask
 * routine.
 */
package app.client

import D1.RTask
import app.util.submitEntry

suspend fun runStepsActionJob(routineStepDao: RoutineStepDao, routine: RTask) =
    routineStepDao.submitEntry(routine)
