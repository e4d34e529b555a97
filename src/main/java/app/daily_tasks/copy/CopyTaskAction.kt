/*
 * Copies or adds the sheet's current item to a picked date, then logs an analytics event and shows
 * a localized snackbar. The coroutine entry point handles the add itself for every type but 1, and
 * hands type 1 to the no-argument invoke. Each path raises its own busy value and puts 0 back in a
 * finally block. Both paths write the target date as a yyyy-MM-dd string and format the snackbar
 * date with the same locale patterns.
 */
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
import kotlinx.coroutines.CoroutineScope
import util.showSnackbar

/**
 * The sheet's "copy to date": a task (type 1) is copied to the picked date by invoke();
 * a routine is added with its steps to the picked date. Each logs its event and confirms with a snackbar.
 */
class CopyTaskAction(private val sheet: TaskBottomSheet, private val date: LocalDate) : suspend (CoroutineScope) -> Unit {

    private val sheet2 get() = sheet

    override suspend fun invoke(scope: CoroutineScope) {
        // Type 1 returns through the no-argument invoke before the try block, so loadingState is
        // never touched on that path.
        if (sheet.sheetViewModel.taskType == 1) return invoke()
        val loadingState = sheet.taskViewModel.loadingState
        try {
            // Stays 9 for the whole add; the finally block resets it to 0 even when the task is
            // missing or a call throws.
            loadingState.value = 9
            val task = sheet.inputController?.task?.toTask() ?: return
            val viewModel = sheet.taskViewModel
            val steps = viewModel.stepDao.getSteps(task.id)
            // Steps are read by task id first and passed along with the task; Locale.ENGLISH keeps
            // the digits ASCII whatever the device language.
            viewModel.addTaskToDate(task, date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)), steps)

            val activity = sheet.activity as? MainActivity
            if (activity != null) {
                val analytics = activity.firebaseAnalytics
                if (analytics != null) {
                    val bundle = Bundle()
                    bundle.putString("origin", "task_bottom_sheet")
                    val between = ChronoUnit.DAYS.between(LocalDate.now(), date)
                    // Days from today to the picked date: two days ahead gives "+2", today "#0",
                    // three days back "-3" because a negative Long already prints its minus sign.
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
            // First application locale, or English when none is returned.
            val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.ENGLISH
            val sameYear = date.year == LocalDate.now().year
            // The year is only shown for dates outside the current year
            val pattern = when (locale) {
                // Locale equality also compares country and script, so only a bare language tag
                // matches here; Spanish with a region tag falls to the else pattern.
                Locale("es") -> if (sameYear) "d MMMM" else "d MMM yyyy"
                Locale("it") -> if (sameYear) "d MMMM" else "d MMM yyyy"
                Locale("pt") -> if (sameYear) "d 'de' MMMM" else "d 'de' MMM 'de' yyyy"
                else -> if (sameYear) "MMMM d" else "MMM d, yyyy"
            }
            val formattedDate = date.format(DateTimeFormatter.ofPattern(pattern, locale))
            val message = sheet.getString(R.string.routine_added_to_date_snackbar, formattedDate)
            showSnackbar(root, message, sheet.binding.viewSnackbarAnchor)
        } finally {
            loadingState.value = 0
        }
    }

    /**
     * Copies the draft to the picked date: builds the update entity, loads its steps with
     * dependencies, saves through saveRoutine, logs how far both dates lie from today, and shows a
     * snackbar. stepCount holds 7 meanwhile and is reset in finally.
     */
    suspend operator fun invoke() {
        val stepCount = sheet2.viewModel.stepCount
        stepCount.value = 7
        try {
            val task = sheet2.inputController?.draft?.toUpdateEntity() ?: return
            // Throws DateTimeParseException if the draft's date is not in yyyy-MM-dd form; the
            // exception passes through finally, which still resets stepCount.
            val fromDate = LocalDate.parse(
                task.date,
                DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
            )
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
                // Each part starts with '#', '+' or '-', so the pair splits cleanly: copying from
                // today to two days ahead logs "#0+2", from one day back to today "-1#0".
                val resultStr = "$fromDateDispStr$toDateDispStr"
                bundle.putString("date_displacement", resultStr)
                it.logEvent("copy_task", bundle)
            }

            val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH

            // Determine if the date is in the current year
            val sameYear = date.year == LocalDate.now().year

            // Define pattern based on locale
            val pattern = when (locale) {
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
