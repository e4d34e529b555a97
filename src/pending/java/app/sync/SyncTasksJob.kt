/*
 * When invoked, runs an UpdateTaskOccurrence through runInTransaction on the taskRunner's
 * database. It is built from the Step, the enabled flag, saveState.isSaving() and pendingTime, all
 * read at call time.
 */
package app.sync

import app.client.UpdateTaskOccurrence
import D1.Step
import app.util2.runInTransaction

private class SyncTasksJob(private val repository: AlarmViewModel, private val request: Step, private val enabled: Boolean) {
    suspend operator fun invoke() {
        val taskRunner = repository.taskRunner
        runInTransaction(taskRunner.database, UpdateTaskOccurrence(taskRunner, request, enabled, repository.saveState.isSaving(), repository.pendingTime))
    }
}
