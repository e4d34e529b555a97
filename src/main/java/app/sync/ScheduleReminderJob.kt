/*
 * When invoked, runs updateStepJob with the step id, its parent task id and the enabled flag
 * through runInTransaction on the taskRunner's database, then reschedules alarms through
 * AlarmHelper.schedule for the step's date.
 */
package app.sync

import app.client.updateStepJob
import D1.Step
import app.util2.AlarmHelper
import app.util2.runInTransaction
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class ScheduleReminderJob(private val repository: AlarmViewModel, private val request: Step, private val enabled: Boolean) {
    suspend operator fun invoke() {
        val taskRunner = repository.taskRunner
        runInTransaction(taskRunner.database) { updateStepJob(taskRunner, request.stepId, request.parentTaskId, enabled) }
        AlarmHelper.schedule(
            repository.context,
            repository.prefs,
            LocalDate.parse(request.date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        )
    }
}
