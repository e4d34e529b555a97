/*
 * When invoked, passes runInTransaction the stepDao's database and an InsertTaskRow built from
 * that dao and the RTask request.
 */
package app.sync

import app.client.InsertTaskRow
import D1.RTask
import app.util2.runInTransaction

private class ClearTasksJob(private val repository: AlarmViewModel, private val request: RTask) {
    suspend operator fun invoke() {
        val dao = repository.stepDao
        runInTransaction(dao.database, InsertTaskRow(dao, request))
    }
}
