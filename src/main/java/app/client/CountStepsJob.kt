/*
 * Returns whatever the RoutineStepDao's indexOfFirstMatch extension yields for both arguments,
 * passed unchanged.
 */
package app.client

import app.util.indexOfFirstMatch

suspend fun countStepsJob(routineStepDao: RoutineStepDao, oldTitle: Long, newTitle: Int) =
    routineStepDao.indexOfFirstMatch(oldTitle, newTitle)
