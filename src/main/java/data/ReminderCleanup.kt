package data

import app.util2.countSuspendedItems

/** Clears one task's reminders, cancelling the alarms nothing else uses; run in a transaction. */
class ReminderCleanup(
    private val dao: TaskDao,
    private val taskId: Long,
    private val callback: (Any) -> Unit
) : suspend () -> Unit {
    override suspend fun invoke() {
        countSuspendedItems(dao, taskId, callback)
    }
}
