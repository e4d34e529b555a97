/*
 * Runs FlagUpdateBlock for taskId in a suspending, writable Room transaction.
 */
package app.client

import androidx.room.util.performSuspending

suspend fun suspendFlagCall(database: SpaceStepRepository, taskId: Long, active: Boolean) {
    performSuspending(database.database, false, true, FlagUpdateBlock(taskId, 3, active))
}
