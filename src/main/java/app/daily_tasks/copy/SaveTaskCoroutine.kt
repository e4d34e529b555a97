/*
 * Closes the task sheet first. When the sheet's input controller holds a draft, it then sends the
 * draft as a task entity in a save request; without a draft, only the sheet closes.
 */
package app.daily_tasks.copy

import androidx.navigation.fragment.findNavController
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import viewmodel.SaveTaskRequest

suspend fun saveTaskCoroutine(
    sheet: TaskBottomSheet
) {
    sheet.findNavController().navigateUp()

    val holder = sheet.inputController
    if (holder != null) {
        val draft = holder.draft
        if (draft != null) {
            val task = draft.toTaskEntity()
            sheet.taskViewModel.eventChannel.send(SaveTaskRequest(task, true))
        }
    }
}
