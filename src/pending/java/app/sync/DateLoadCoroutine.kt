/*
 * Updates a routine's stored state through the task DAO, passing along the reminder setting and
 * the view model's alarm callback. It then calls AlarmHelper.resolveDate for the routine's date.
 */
package app.sync

import D1.RTask
import app.util2.AlarmHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

internal suspend fun dateLoadCoroutine(
    viewModel: AlarmViewModel,
    task: RTask, forced: Boolean
) {
    val isReminder = viewModel.prefsRepository.isTaskReminder()
    viewModel.taskRunner.updateTaskState(task, forced, isReminder, viewModel.dataChangeCallback)
    val sharedPrefs = viewModel.prefs

    // This parse runs after the write, so a date not in yyyy-MM-dd form throws only once the
    // update is done.
    val dateToResolve = LocalDate.parse(task.date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
    AlarmHelper.resolveDate(viewModel.context, sharedPrefs, dateToResolve)
}
