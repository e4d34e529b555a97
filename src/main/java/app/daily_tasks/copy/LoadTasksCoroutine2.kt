package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.TaskBottomSheet

class LoadTasksCoroutine2(
    val sheet: TaskBottomSheet
) {
    /**
     * Sheet type picks the DAO, observed tables and collector mode: 1 tasks with mode 0, 3 space
     * tasks with mode 2, anything else routine tasks with mode 1. The table flow keeps emitting, so
     * collect suspends until cancelled.
     */
    suspend operator fun invoke() {
        when (sheet.sheetViewModel.taskType) {
            1 -> {
                val taskViewModel = sheet.taskViewModel
                val taskId = sheet.sheetViewModel.taskId
                // listing categories re-emits when a category changes.
                taskViewModel.sheetTask(1, taskId).collect(TaskUpdateCollector(sheet, 0))
            }

            3 -> {
                val taskViewModel = sheet.taskViewModel
                val taskId = sheet.sheetViewModel.taskId
                taskViewModel.sheetTask(3, taskId).collect(TaskUpdateCollector(sheet, 2))
            }

            else -> {
                val taskViewModel = sheet.taskViewModel
                val taskId = sheet.sheetViewModel.taskId
                taskViewModel.sheetTask(2, taskId).collect(TaskUpdateCollector(sheet, 1))
            }
        }
    }
}
