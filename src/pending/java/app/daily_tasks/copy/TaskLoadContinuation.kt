/*
 * Observes progress with argument 2 when the sheet type is 3 and 1 otherwise, passing each latest
 * value to a TaskLoadCollector.
 */
package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import kotlinx.coroutines.flow.collectLatest

class TaskLoadContinuation(private val sheet: TaskBottomSheet) {

    internal suspend fun run() {
            val showSteps = sheet.sheetViewModel.type == 3
            val flow = sheet.taskViewModel.observeProgress(if (showSteps) 2 else 1)

            flow.collectLatest(TaskLoadCollector(sheet, null))
    }
}
