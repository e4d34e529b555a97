/*
 * Returns whatever the RoutineStepDao's indexOfFirstMatchAlt extension yields for this step list
 * id.
 */
package app.client

import app.util.indexOfFirstMatchAlt

suspend fun removeStepJob(routineStepDao: RoutineStepDao, stepListId: Int) =
    routineStepDao.indexOfFirstMatchAlt(stepListId)
