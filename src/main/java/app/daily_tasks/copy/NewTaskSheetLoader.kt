/*
 * Collects the sheet's task list, asking for kind 2 when the form's task type is 3 and kind 1
 * otherwise, and passes each emission to a NewTaskSheetCollector.
 */
package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet
import app.sync.tasksFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class NewTaskSheetLoader(private val sheet: NewTaskBottomSheet, @Suppress("UNUSED_PARAMETER") unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val result =
            sheet.viewModel.tasksFor(if (sheet.formState.taskType == 3) 2 else 1)
        val receiver = NewTaskSheetCollector(sheet, null)

        result.collectLatest(receiver)
    }
}
