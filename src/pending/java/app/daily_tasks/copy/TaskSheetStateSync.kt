/*
 * Turns the task sheet's current draft into a delete request and sends it on the task view model's
 * channel.
 */
package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.sync.DeleteFilterTask
import app.sync.DeleteRTask
import app.sync.DeleteSTask
import app.sync.DeleteTask

class TaskSheetStateSync(private val sheet: TaskBottomSheet) {
    suspend fun run() {
        val viewModel = sheet.getSheetViewModel()
        // Without an input controller or a draft, run returns before sending.
        val draft = sheet.inputController?.draft ?: return

        // Example: type 1 on a new task sends DeleteFilterTask; type 2 falls to else and sends
        // DeleteRTask.
        when (viewModel.taskType) {
            3 -> sheet.getTaskViewModel().channel.send(DeleteSTask(draft.toTaskEntity(), false))
            1 -> sheet.getTaskViewModel().channel.send(
                if (viewModel.isNew) {
                    DeleteFilterTask(draft.toUpdateEntity())
                } else {
                    DeleteTask(draft.toUpdateEntity())
                }
            )

            else -> sheet.getTaskViewModel().channel.send(DeleteRTask(draft.toEventEntity()))
        }
    }
}
