/*
 * When invoked, passes runInTransaction the executor's database and a DeleteStepsTask built from
 * that executor and the SStep request.
 */
package app.sync

import app.client.DeleteStepsTask
import D1.SStep
import app.util2.runInTransaction

private class UpdateCategoryJob(private val repository: AlarmViewModel, private val request: SStep) {
    suspend operator fun invoke() {
        val executor = repository.executor
        runInTransaction(executor.database, DeleteStepsTask(executor, request))
    }
}
