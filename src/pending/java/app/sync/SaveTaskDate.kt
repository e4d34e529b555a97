/*
 * Saves the original and edited task through PairedSwapCoroutine in one transaction, then parses
 * the original task's yyyy-MM-dd date and sends it on resultChannel.
 */
package app.sync

import app.client.PairedSwapCoroutine
import D1.Task
import app.util.DateFormatUtils
import app.util2.runInTransaction
import java.util.Locale

class SaveTaskDate(
    private val repository: AlarmViewModel,
    private val task: Task,
    private val edited: Task,
    private val notify: Boolean,
) {
    suspend fun run() {
        val dao = repository.taskRunner
        runInTransaction(dao.db, PairedSwapCoroutine(dao, task, edited, notify, null))
        val date = DateFormatUtils.parseDate("yyyy-MM-dd", Locale.ENGLISH, task.date, "parse(...)")
        // send suspends until the channel accepts the date.
        repository.resultChannel.send(date)
    }
}
