/*
 * Runs SyncRemindersInRange over the fromTime to toTime span inside one transaction on the
 * dataStore database, passing the force flag through.
 */
package app.sync

import app.client.SyncRemindersInRange
import app.util2.runInTransaction

class RoutineLogUpdate(
    private val repository: AlarmViewModel,
    private val fromTime: Long,
    private val toTime: Long,
    private val force: Boolean,
) {
    suspend fun run() {
        val dao = repository.dataStore
        runInTransaction(dao.db, SyncRemindersInRange(dao, fromTime, toTime, force))
    }
}
