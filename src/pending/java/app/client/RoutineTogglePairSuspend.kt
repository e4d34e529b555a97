/*
 * Holds two STask values and a flag; calling the instance from a coroutine forwards them, in
 * order, to toggleRoutinePair.
 */
package app.client

import D1.STask
import app.util.toggleRoutinePair

class RoutineTogglePairSuspend(
    private val database: SpaceStepRepository,
    private val first: STask,
    private val second: STask,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        toggleRoutinePair(database, first, second, enabled)
    }
}
