package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import kotlinx.coroutines.CoroutineScope

/** The task sheet menu's "delete": deletes the sheet's task (a task, routine or space task) with its steps. */
class DeleteTaskJob(private val sheet: TaskBottomSheet) : suspend (CoroutineScope) -> Unit {
    // The sheet is popped before this runs: only its arguments and view model are read.
    private val taskType = sheet.sheetViewModel.taskType
    private val taskId = sheet.sheetViewModel.taskId
    private val viewModel = sheet.taskViewModel

    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteSheetTask(taskType, taskId)
}
