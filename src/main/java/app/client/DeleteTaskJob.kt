/*
 * Returns whatever the StepDao's countMatchingItems extension yields for this step id and
 * position.
 */
package app.client

import app.util2.countMatchingItems

suspend fun deleteTaskJob(stepDao: StepDao, stepId: Long, position: Int) =
    stepDao.countMatchingItems(stepId, position)
