/*
 * Keeps the ChecklistAdapter in stateHolder supplied with data for the sheet's parent task. On
 * each selectedItem value it runs TaskFlowCoroutine, built with code 6, and cancels the run for
 * the previous value.
 */
package app.daily_tasks.copy

import app.anim.ChecklistAdapter
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest
import app.sync.TaskFlowCoroutine

suspend fun loadTaskSettingsCoroutine(
    sheet: TaskBottomSheet,
    stateHolder: Ref.ObjectRef<*>
) {
    val viewModel = sheet.taskViewModel
    val flow = viewModel.selectedItem.transformLatest(
        TaskFlowCoroutine(null, viewModel, sheet.sheetViewModel.parentTaskId, 6)
    )

    // collectLatest cancels an unfinished submitData when newer data arrives. The element must
    // already be a ChecklistAdapter by then.
    flow.collectLatest { value ->
        (stateHolder.element as ChecklistAdapter).submitData(value)
    }
}
