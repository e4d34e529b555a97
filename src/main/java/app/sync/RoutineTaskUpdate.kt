/*
 * Runs ClearRemindersFrom for one routine id inside a single transaction on the dataStore
 * database, forwarding the force flag.
 */
package app.sync

import app.client.ClearRemindersFrom
import app.util2.runInTransaction

class RoutineTaskUpdate(
    private val repository: AlarmViewModel,
    private val routineId: Long,
    private val force: Boolean,
) {
    suspend fun run() {
        val dao = repository.dataStore
        runInTransaction(dao.db, ClearRemindersFrom(dao, routineId, force))
    }
}
