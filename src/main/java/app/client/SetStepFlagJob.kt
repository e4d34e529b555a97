/*
 * Hands the task id and the flag to the StepDao's processFlag extension; whatever it yields is
 * dropped.
 */
package app.client

import app.util2.processFlag

suspend fun setStepFlagJob(stepDao: StepDao, taskId: Long, flag: Boolean) {
    stepDao.processFlag(taskId, flag)
}
