/*
 * Hands both ids and the future-date flag to the StepDao's handleSuspendChain extension.
 */
package app.client

import app.util2.handleSuspendChain

suspend fun updateStepJob(stepDao: StepDao, taskId: Long, targetId: Long, allowFutureDate: Boolean) {
    stepDao.handleSuspendChain(taskId, targetId, allowFutureDate)
}
