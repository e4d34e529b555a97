/*
 * Feeds each stepCount value to a TaskFlowCollector; collectLatest cancels unfinished handling
 * when a newer value arrives.
 */
package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import kotlinx.coroutines.flow.collectLatest

class TaskFlowContinuation(private val sheet: TaskBottomSheet) {

    internal suspend fun run() {
            sheet.taskViewModel.stepCount.collectLatest(TaskFlowCollector(sheet, null))
    }
}
