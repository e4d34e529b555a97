/*
 * When invoked, passes runInTransaction the stepDao's database and an InsertTaskRecord built from
 * that dao and the RStep request.
 */
package app.sync

import app.client.InsertTaskRecord
import D1.RStep
import app.util2.runInTransaction

private class RefreshTasksJob(private val repository: AlarmViewModel, private val request: RStep) {
    suspend operator fun invoke() {
        val dao = repository.stepDao
        runInTransaction(dao.database, InsertTaskRecord(dao, request))
    }
}
