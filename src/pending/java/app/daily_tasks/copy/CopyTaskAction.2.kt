package app.daily_tasks.copy

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.util2.AppUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Copies the draft to another date. Analytics record the offsets from today of both the source
 * date and the target date.
 */
class CopyTaskAction(private val sheet2: TaskBottomSheet, private val date: LocalDate) {

    suspend operator fun invoke() {
        val stepCount = sheet2.viewModel.stepCount
        // stepCount stays 7 while copying. The finally block resets it to 0 on every exit,
        // including a missing draft.
        stepCount.value = 7
        try {
            val task = sheet2.inputController?.draft?.toUpdateEntity() ?: return
            // task.date must be "yyyy-MM-dd". Other text makes parse throw, and stepCount is still
            // reset.
            val fromDate = LocalDate.parse(
                task.date,
                DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
            )
            // One "today" serves both offsets, so they are measured from the same day.
            val todayDate = LocalDate.now()
            val steps = sheet2.viewModel.taskRunner.getStepsWithDependencies(task.taskId)
            val xDate = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            sheet2.viewModel.saveRoutine(task, xDate, steps)
            val activity = sheet2.activity as? MainActivity
            activity?.firebaseAnalytics?.let {
                val bundle = Bundle()
                val fromDateDisp = ChronoUnit.DAYS.between(todayDate, fromDate)
                val fromDateDispStr = when {
                    fromDateDisp == 0L -> "#0"
                    fromDateDisp > 0L -> "+$fromDateDisp"
                    else -> "$fromDateDisp"
                }
                val toDateDisp = ChronoUnit.DAYS.between(todayDate, date)
                val toDateDispStr = when {
                    toDateDisp == 0L -> "#0"
                    toDateDisp > 0L -> "+$toDateDisp"
                    else -> "$toDateDisp"
                }
                // Joins both offsets with no separator. Going from two days ago to tomorrow gives
                // "-2+1", and going from today to today gives "#0#0".
                val resultStr = "$fromDateDispStr$toDateDispStr"
                bundle.putString("date_displacement", resultStr)
                it.logEvent("copy_task", bundle)
            }

            val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH

            // Determine if the date is in the current year
            val sameYear = date.year == LocalDate.now().year

            // Define pattern based on locale
            val pattern = when (locale) {
                // Locale equality includes country, so a regional variant of these languages falls
                // to the else pattern.
                Locale("es") ->
                    if (sameYear) "d MMMM" else "d MMM yyyy"
                Locale("it") ->
                    if (sameYear) "d MMMM" else "d MMM yyyy"
                Locale("pt") ->
                    if (sameYear) "d 'de' MMMM" else "d 'de' MMM 'de' yyyy"
                else ->
                    if (sameYear) "MMMM d" else "MMM d, yyyy"
            }

            // Format the date
            val formatedDate = date.format(DateTimeFormatter.ofPattern(pattern, locale))
            val message = sheet2.getString(R.string.task_successfully_copied_to_date_snackbar, formatedDate)

            // Show snackbar
            AppUtils.showSnackbar(sheet2.binding.root, message, sheet2.binding.viewSnackbarAnchor)
        } finally {
            stepCount.value = 0
        }
    }
}
