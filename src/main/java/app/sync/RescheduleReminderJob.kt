/*
 * When invoked, runs setStepFlagJob for the task id and enabled flag through runInTransaction on
 * the taskRunner's database. It then reschedules alarms through AlarmHelper.schedule for the
 * task's date and finally calls onCompleted if one is set.
 */
package app.sync

import app.client.setStepFlagJob
import D1.Task
import app.util2.AlarmHelper
import app.util2.runInTransaction
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

private class RescheduleReminderJob(private val repository: AlarmViewModel, private val request: Task, private val enabled: Boolean) {
    suspend operator fun invoke() {
        val taskRunner = repository.taskRunner
        runInTransaction(taskRunner.database) { setStepFlagJob(taskRunner, request.taskId, enabled) }
        AlarmHelper.schedule(
            repository.context,
            repository.prefs,
            LocalDate.parse(request.date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        )
        repository.onCompleted?.invoke()
    }
}
