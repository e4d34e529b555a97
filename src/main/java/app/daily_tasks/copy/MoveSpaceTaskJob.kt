/*
 * Moves the draft held by the sheet's input controller to a given date as a space task, logs how
 * many days away that date is, and then starts a follow-up save. The sheet's step count is 6 while
 * this runs and goes back to 0 in a finally block, even if a step throws.
 */
package app.daily_tasks.copy

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.ui.fragments.a
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.launch

class MoveSpaceTaskJob(val sheet: TaskBottomSheet, val date: LocalDate) : suspend (CoroutineScope) -> Unit {
    suspend fun run() {
        sheet.viewModel.stepCount.value = 6
        try {
            val controller = sheet.inputController
            val draft = controller?.draft
            if (controller != null && draft != null) {
                // The fixed pattern with Locale.ENGLISH keeps the string's digits and layout the
                // same whatever the device language; MoveTaskJob parses draft labels with this
                // same pattern.
                val formattedDate = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                val task = draft.toNoteEntity(formattedDate)
                val steps = sheet.viewModel.dao.getSteps(task.id)
                sheet.viewModel.saveTaskAsSpaceTask(task, formattedDate, steps)
                (sheet.activity as? MainActivity)?.firebaseAnalytics?.let {
                    val bundle = Bundle()
                    val difference = ChronoUnit.DAYS.between(LocalDate.now(), date)
                    // Today gives "#0", three days ahead gives "+3" and two days back gives "-2",
                    // where the minus sign comes from the Long itself.
                    val formattedDifference = when {
                        difference == 0L -> "#0"
                        difference > 0 -> "+$difference"
                        else -> "$difference"
                    }
                    bundle.putString("relative_date", formattedDifference)
                    it.a(bundle, "move_space_task_to_date")
                }
            }
        }
        finally {
            sheet.viewModel.stepCount.value = 0
        }
        // This launch is reached only if nothing above threw. It still runs when there was no
        // controller or draft, and run() does not wait for it to finish.
        sheet.viewModel.viewModelScope.launch {
            saveTaskCoroutine(sheet)
        }
    }

    // Launched by the task sheet's handler as a coroutine block.
    override suspend fun invoke(scope: CoroutineScope) = run()
}
