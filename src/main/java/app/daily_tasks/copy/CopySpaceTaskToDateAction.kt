/*
 * Copies the task being edited in the bottom sheet to a chosen date, together with its steps, then
 * logs an analytics event and shows a snackbar with the date in a localized form. The view model's
 * stepCount is set while this runs and is reset when it ends. Saving comes before logging and the
 * snackbar, so a failed save skips both.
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

/**
 * Implementing the suspend function type lets the task sheet's handler launch this object directly
 * as a coroutine block; both invoke overloads run the same body.
 */
class CopySpaceTaskToDateAction(private val sheet2: TaskBottomSheet, private val date2: LocalDate) : suspend (CoroutineScope) -> Unit {

    suspend operator fun invoke() {
        val stepCount = sheet2.viewModel.stepCount
        stepCount.value = 8

        try {
            // Returns early when there is no input controller or no draft, so nothing is saved or
            // shown.
            val task = sheet2.inputController?.draft?.toNoteEntity(
                date2.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            ) ?: return

            // This is the same yyyy-MM-dd string passed to toNoteEntity, so the entity and the
            // saved routine carry the same date.
            val date = date2.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))

            // Step 1: Fetch steps
            val fetchedSteps = sheet2.viewModel.localSource.getStepsWithDependencies(task.taskId)

            // Step 2: Save copy for the date
            sheet2.viewModel.saveRoutine(task, date, fetchedSteps)

            // Step 3: Log analytics
            val activity = sheet2.activity as? MainActivity
            activity?.firebaseAnalytics?.let { analytics ->
                val bundle = Bundle()
                // The count is positive for dates after today and negative for dates before it.
                val disp = ChronoUnit.DAYS.between(LocalDate.now(), date2)
                // Today gives "#0", three days ahead gives "+3", and two days back gives "-2",
                // because the minus sign comes from toString.
                val dispStr = when {
                    disp == 0L -> "#0"
                    disp > 0L -> "+$disp"
                    else -> disp.toString()
                }
                bundle.putString("relative_date", dispStr)
                analytics.logEvent("copy_space_task_to_date", bundle)
            }

            // Falls back to English when the application locale list is empty.
            val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH

            // Determine if the date is in the current year
            val sameYear = date2.year == LocalDate.now().year

            // Define pattern based on locale
            val pattern = when (locale) {
                // Locale equality also compares region and script, so only plain language tags
                // match these branches; a locale with a region uses the default pattern.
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
            val formatedDate = date2.format(DateTimeFormatter.ofPattern(pattern, locale))
            // The formatted date fills the placeholder in the snackbar string resource.
            val message = sheet2.getString(R.string.task_successfully_copied_to_date_snackbar, formatedDate)

            // Show snackbar
            AppUtils.showSnackbar(sheet2.binding.root, message, sheet2.binding.viewSnackbarAnchor)
        } finally {
            // Runs on every exit, including the early return and exceptions, so the value set at
            // the start never stays in place.
            stepCount.value = 0
        }
    }

    // Launched by the task sheet's handler as a coroutine block.
    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
