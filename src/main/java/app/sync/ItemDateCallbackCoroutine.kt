package app.sync

import app.common.DateFormatUtils
import app.model.Task
import app.util2.AlarmHelper
import java.util.Locale

/**
 * Stores the task details through the task runner, schedules the alarm
 * for the task's date and then notifies [onCompleted], if set.
 */
suspend fun AlarmViewModel.callbackItemDate(input: Task) {
    val lineFired = prefsRepository.isTaskReminder()
    taskRunner.transactDetails(input, lineFired, dataChangeCallback)
    val dateString = input.date
    val date = DateFormatUtils.parseDate("yyyy-MM-dd", Locale.ENGLISH, dateString, "parse(...)")
    AlarmHelper.scheduleForDate(context, prefs, date)
    // Runs last, so a failure while storing or scheduling means it is never called.
    onCompleted?.invoke()
}
