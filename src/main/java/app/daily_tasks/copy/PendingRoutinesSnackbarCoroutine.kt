/*
 * Adds one pending routine to the date selected in the sheet and then reports it. The routine's
 * steps are read from the database by taskId, and saveTask receives them with the routine and the
 * date. Next, an analytics event records how far that date lies from today, when the activity is
 * MainActivity with analytics present. Last, a snackbar names the date in a locale-dependent
 * pattern. The view model's stepCount is set before this work and reset to 0 in finally, so it is
 * reset even when a step throws or the coroutine is cancelled.
 */
package app.daily_tasks.copy

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.room.util.performSuspending
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import app.daily_tasks.ui.bottomsheets.root
import app.daily_tasks.ui.bottomsheets.viewSnackbarAnchor
import database.LongArgQuery
import D1.RTask
import util.AppUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class PendingRoutinesSnackbarCoroutine(
    private val sheet: PendingRoutinesBottomSheet,
    private val routine: RTask
) {
    suspend fun run() {
        sheet.viewModel.stepCount.value = 9

        try {
            val dataStore = sheet.viewModel.dataStore
            val steps = performSuspending(dataStore.db, true, true, LongArgQuery(routine.taskId, 9))
            val date = sheet.dateViewModel.value.date
            sheet.viewModel.saveTask(routine, date, steps as List<*>)

            (sheet.activity as? MainActivity)?.firebaseAnalytics?.let { analytics ->
                val bundle = Bundle().apply {
                    putString("origin", "pending_routines_bottom_sheet")
                    // This counts days from today to the selected date: two days ahead gives 2 and
                    // "+2", yesterday gives -1 and "-1", and today gives "#0".
                    val daysDiff = ChronoUnit.DAYS.between(
                        LocalDate.now(),
                        LocalDate.parse(sheet.dateViewModel.value.date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                    )
                    val relativeDate = when {
                        daysDiff == 0L -> "#0"
                        daysDiff > 0 -> "+$daysDiff"
                        else -> daysDiff.toString()
                    }
                    putString("relative_date", relativeDate)
                }
                analytics.logEvent("add_routine_manually", bundle)
            }

            val date2 = sheet.dateViewModel.value.date
            // Without an application locale, the English patterns and English month names apply.
            val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
            val dateObj = LocalDate.parse(date2, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            val currentYear = LocalDate.now().year
            // Dates in the current year drop the year. es and it put the day first, pt adds 'de',
            // and others put the month first, as in "March 5". Locale equality also compares
            // country, so a locale such as es-ES takes the month-first branch.
            val formattedDate = if (dateObj.year == currentYear) {
                when (locale) {
                    Locale("es") -> "d MMMM"
                    Locale("it") -> "d MMMM"
                    Locale("pt") -> "d 'de' MMMM"
                    else -> "MMMM d"
                }
            } else {
                when (locale) {
                    Locale("es") -> "d MMM yyyy"
                    Locale("it") -> "d MMM yyyy"
                    Locale("pt") -> "d 'de' MMM 'de' yyyy"
                    else -> "MMM d, yyyy"
                }
            }
            val datePattern = formattedDate
            AppUtils.showSnackbar(
                view = sheet.binding.root,
                message = sheet.getString(R.string.routine_added_to_date, dateObj.format(DateTimeFormatter.ofPattern(datePattern, locale))),
                anchorView = sheet.binding.viewSnackbarAnchor
            )
        } finally {
            sheet.viewModel.stepCount.value = 0
        }
    }
}
