/*
 * When invoked, passes runInTransaction the executor's database and a StepsByTitleTask built from
 * that executor and the STask request.
 */
package app.sync

import app.client.StepsByTitleTask
import D1.STask
import app.util2.runInTransaction

private class DeleteStepJob(private val repository: AlarmViewModel, private val request: STask) {
    suspend operator fun invoke() {
        val executor = repository.executor
        runInTransaction(executor.database, StepsByTitleTask(executor, request))
    }
}
