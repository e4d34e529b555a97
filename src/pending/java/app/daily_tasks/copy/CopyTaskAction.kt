package app.daily_tasks.copy

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import util.showSnackbar

/** Adds the sheet's task with its steps to the picked date, logs the event and confirms with a snackbar. */
class CopyTaskAction(private val sheet: TaskBottomSheet, private val date: LocalDate) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loadingState = sheet.taskViewModel.loadingState
        // The finally block resets the loading state to 0 on every exit: the early return, a
        // thrown error or cancellation.
        try {
            loadingState.value = 9
            // Without a task, nothing is copied, logged or shown.
            val task = sheet.inputController?.task?.toTask() ?: return
            val viewModel = sheet.taskViewModel
            val steps = viewModel.stepDao.getSteps(task.id)
            // Locale.ENGLISH keeps the yyyy-MM-dd digits ASCII whatever the device locale is.
            viewModel.addTaskToDate(task, date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)), steps)

            val activity = sheet.activity as? MainActivity
            if (activity != null) {
                val analytics = activity.firebaseAnalytics
                if (analytics != null) {
                    val bundle = Bundle()
                    bundle.putString("origin", "task_bottom_sheet")
                    // Days from today: tomorrow gives "+1", today "#0", yesterday "-1" (its minus
                    // sign comes from toString).
                    val between = ChronoUnit.DAYS.between(LocalDate.now(), date)
                    val relativeDate = when {
                        between == 0L -> "#0"
                        between > 0L -> "+$between"
                        else -> between.toString()
                    }
                    bundle.putString("relative_date", relativeDate)
                    analytics.logEvent("add_routine_manually", bundle)
                }
            }

            val root = sheet.binding.root
            // Falls back to English when no app locale is set.
            val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.ENGLISH
            val sameYear = date.year == LocalDate.now().year
            // The year is only shown for dates outside the current year
            val pattern = when (locale) {
                // Locale("es") equals only the bare language locale. es-ES or es-MX fall through
                // to the English pattern.
                Locale("es") -> if (sameYear) "d MMMM" else "d MMM yyyy"
                Locale("it") -> if (sameYear) "d MMMM" else "d MMM yyyy"
                Locale("pt") -> if (sameYear) "d 'de' MMMM" else "d 'de' MMM 'de' yyyy"
                else -> if (sameYear) "MMMM d" else "MMM d, yyyy"
            }
            val formattedDate = date.format(DateTimeFormatter.ofPattern(pattern, locale))
            val message = sheet.getString(2131886538, formattedDate)
            showSnackbar(root, message, sheet.binding.viewSnackbarAnchor)
        } finally {
            loadingState.value = 0
        }
    }
}
