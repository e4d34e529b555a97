/*
 * invoke forwards routineId to findRoutineId and returns its result unchanged.
 */
package app.client

import app.util.findRoutineId

class RoutineIdLookupSuspend(
    private val database: SpaceStepRepository,
    private val routineId: Long,
) {
    suspend operator fun invoke() = findRoutineId(database, routineId)
}
