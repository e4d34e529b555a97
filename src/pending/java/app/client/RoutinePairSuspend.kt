/*
 * Holds two SStep values and a flag; calling the instance from a coroutine forwards them, in
 * order, to insertRoutinePair.
 */
package app.client

import D1.SStep
import app.util.insertRoutinePair

class RoutinePairSuspend(
    private val database: SpaceStepRepository,
    private val first: SStep,
    private val second: SStep,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        insertRoutinePair(database, first, second, enabled)
    }
}
