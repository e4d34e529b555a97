package app.sync

import app.common.DateFormatUtils
import D1.Step
import app.util2.AlarmHelper
import java.util.Locale

/**
 * Stores the item through the task runner, then schedules the alarm
 * for the item's date.
 */
suspend fun AlarmViewModel.saveItemDate(input: Step) {
    val lineFired = prefsRepository.isTaskReminder()
    taskRunner.transactUpdate(input, lineFired, dataChangeCallback)
    val dateString = input.date
    // Expects year-month-day text; Locale.ENGLISH keeps parsing independent of the device locale.
    val date = DateFormatUtils.parseDate("yyyy-MM-dd", Locale.ENGLISH, dateString, "parse(...)")
    // The alarm is scheduled only after the update call returns.
    AlarmHelper.scheduleForDate(context, prefs, date)
}
