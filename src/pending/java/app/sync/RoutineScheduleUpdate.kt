/*
 * Runs ScheduleRange over the fromTime to toTime span inside a single transaction on the
 * localSource database, passing force and a null last argument.
 */
package app.sync

import app.client.ScheduleRange
import app.util2.runInTransaction

class RoutineScheduleUpdate(
    private val repository: AlarmViewModel,
    private val fromTime: Long,
    private val toTime: Long,
    private val force: Boolean,
) {
    suspend fun run() {
        val dao = repository.localSource
        runInTransaction(dao.db, ScheduleRange(dao, fromTime, toTime, force, null))
    }
}
