/*
 * Runs ScheduleSingle for one routine id inside a transaction on the localSource database,
 * forwarding force and null.
 */
package app.sync

import app.client.ScheduleSingle
import app.util2.runInTransaction

class TaskScheduleUpdate(
    private val repository: AlarmViewModel,
    private val routineId: Long,
    private val force: Boolean,
) {
    suspend fun run() {
        val dao = repository.localSource
        runInTransaction(dao.db, ScheduleSingle(dao, routineId, force, null))
    }
}
