/*
 * Picks the step conversion from the navigation taskType: 1 sends an UpdateRStep, 3 an
 * UpdateSStep, and any other value a plain UpdateStep.
 */
package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.StepBottomSheet
import kotlinx.coroutines.CoroutineScope
import viewmodel.UpdateRStep
import viewmodel.UpdateSStep
import viewmodel.UpdateStep

/** Sends the edited step to the view model's event channel, as the step kind that fits the task type. */
class StepSheetLoadCoroutine(private val sheet: StepBottomSheet) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no draft nothing is sent; send may suspend the caller until the channel takes the
        // event.
        when (sheet.args.taskType) {
            1 -> {
                val draft = sheet.draft ?: return
                val step = draft.toRStep()
                sheet.viewModel.events.send(UpdateRStep(step))
            }
            3 -> {
                val draft = sheet.draft ?: return
                val step = draft.toSStep()
                sheet.viewModel.events.send(UpdateSStep(step))
            }
            else -> {
                val draft = sheet.draft ?: return
                val step = draft.toStep()
                sheet.viewModel.events.send(UpdateStep(step))
            }
        }
    }
}
