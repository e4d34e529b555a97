/*
 * Callable as obj() inside a coroutine; invoke forwards routineId to deleteRoutine.
 */
package app.client

import app.util.deleteRoutine

class RoutineDeleteSuspend(
    private val database: SpaceStepRepository,
    private val routineId: Long,
) {
    suspend operator fun invoke() {
        deleteRoutine(database, routineId)
    }
}
