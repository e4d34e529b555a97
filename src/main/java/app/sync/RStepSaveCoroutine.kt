/*
 * Runs the steps action for an R-task inside a single database transaction.
 */
package app.sync

import app.client.runStepsActionJob
import D1.RTask
import app.util2.runInTransaction

suspend fun AlarmViewModel.saveRStep(input: RTask) {
    val item: suspend () -> Any? = { runStepsActionJob(dataStore, input) }
    runInTransaction(dataStore.database, item)
}
