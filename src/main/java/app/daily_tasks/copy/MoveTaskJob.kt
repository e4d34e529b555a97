/*
 * Moves an existing task from the date stored in its draft's label to a new date, logs both dates
 * as offsets from today, and confirms the move with a snackbar in the app's language. The step
 * count is 6 while this runs and is reset to 0 in finally, so it is also reset when parsing or
 * saving throws.
 */
package app.daily_tasks.copy

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.util2.AppUtils
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class MoveTaskJob(val sheet: TaskBottomSheet, val date: LocalDate) : suspend (CoroutineScope) -> Unit {
    suspend fun run() {
        sheet.viewModel.stepCount.value = 6
        try {
            val controller = sheet.inputController
            val draft = controller?.draft
            val from = draft?.label
            if (controller != null && draft != null && from != null) {
                // The label must be a yyyy-MM-dd date. Anything else throws
                // DateTimeParseException, which skips the save, the analytics and the snackbar but
                // still resets the step count.
                val currentDate = LocalDate.parse(from, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                val today = LocalDate.now()
                sheet.viewModel.saveDateRange(draft.timestamp, currentDate, date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)))
                (sheet.activity as? MainActivity)?.firebaseAnalytics?.let {
                    val bundle = Bundle()
                    val formattedCurrentDateDif = ChronoUnit.DAYS.between(today, currentDate).let {
                        when {
                            it == 0L -> "#0"
                            it > 0L -> "+$it"
                            else -> "$it"
                        }
                    }
                    val formattedNewDateDif = ChronoUnit.DAYS.between(today, date).let {
                        when {
                            it == 0L -> "#0"
                            it > 0L -> "+$it"
                            else -> "$it"
                        }
                    }
                    // Both offsets are joined with no separator, and each one starts with '#', '+'
                    // or '-'. Moving a task from two days ago to tomorrow gives "-2+1", and moving
                    // it from today to today gives "#0#0".
                    bundle.putString("date_displacement", "$formattedCurrentDateDif$formattedNewDateDif")
                    it.logEvent("move_task", bundle)
                }

                val rootView = sheet.binding.root
                val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
                val format = date.year == LocalDate.now().year
                // Locales are compared with equals, so only a bare language such as Locale("es")
                // gets its own pattern. A locale that also has a country falls to the month-first
                // pattern in the else branch. The year is shown only when the target date is not
                // in the current year.
                val pattern = when (locale) {
                    java.util.Locale("es") -> if (format) "d MMMM" else "d MMM yyyy"
                    java.util.Locale("it") -> if (format) "d MMMM" else "d MMM yyyy"
                    java.util.Locale("pt") -> if (format) "d 'de' MMMM" else "d 'de' MMM 'de' yyyy"
                    else -> if (format) "MMMM d" else "MMM d, yyyy"
                }
                val formatter = DateTimeFormatter.ofPattern(pattern, locale)
                val formattedDate = date.format(formatter)
                val message = sheet.getString(R.string.snackKey_TaskMovedDate, formattedDate)
                AppUtils.showSnackbar(rootView, message, sheet.binding.viewSnackbarAnchor)
            }
        } finally {
            sheet.viewModel.stepCount.value = 0
        }
    }

    // Launched by the task sheet's handler as a coroutine block.
    override suspend fun invoke(scope: CoroutineScope) = run()
}
