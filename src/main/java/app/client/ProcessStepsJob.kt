/*
 * Hands one RTask and its list of RStep items to the RoutineStepDao's forEachSegmentSuspend
 * extension.
 */
package app.client

import D1.RStep
import D1.RTask
import app.util.forEachSegmentSuspend

suspend fun processStepsJob(routineStepDao: RoutineStepDao, routine: RTask, stepList: List<RStep>) {
    routineStepDao.forEachSegmentSuspend(routine, stepList)
}
