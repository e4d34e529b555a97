package app.util

import D1.RStep
import D1.RTask
import app.client.RoutineStepDao

/*
 * The routine operations under the names the routine jobs call them by; each is the operation of
 * the same shape in AdUtils.
 */

/** Deletes a routine and its steps for good (after the undo time of a delete). */
suspend fun RoutineStepDao.waitForDelay(routineId: Long) = AdUtils.resetTask(this, routineId)

suspend fun RoutineStepDao.indexOfFirstMatch(taskId: Long, sortMode: Int): Int = AdUtils.sortSteps(this, taskId, sortMode)

suspend fun RoutineStepDao.indexOfFirstMatchAlt(sortMode: Int): Int = AdUtils.sortTasks(this, sortMode)

suspend fun RoutineStepDao.bisectCount(moved: RTask, target: RTask, placeAfter: Boolean) =
    AdUtils.moveTask(this, moved, target, placeAfter)

suspend fun RoutineStepDao.bisectPrice(moved: RStep, target: RStep, placeAfter: Boolean) =
    AdUtils.moveStep(this, moved, target, placeAfter)

suspend fun RoutineStepDao.forEachSegmentSuspend(routine: RTask, steps: List<RStep>) =
    AdUtils.addTaskWithSteps(this, routine, steps)

suspend fun RoutineStepDao.submitEntry(routine: RTask): Any? = AdUtils.addTask(this, routine)
