/*
 * This is not a function type but can be called as obj() from a coroutine; it forwards to
 * countRoutines.
 */
package app.client

import app.util.countRoutines

class RoutineCountSuspend(
    private val database: SpaceStepRepository,
    private val date: Long,
    private val kind: Int,
) {
    suspend operator fun invoke() = countRoutines(database, date, kind)
}
