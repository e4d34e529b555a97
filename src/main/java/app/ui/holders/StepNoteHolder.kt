/*
 * View holder for an editable step row. updateText writes a changed title into the step and asks
 * the task bottom sheet's view model to refresh the tasks.
 */
package app.ui.holders

import app.ui.adapters.BaseViewHolder
import androidx.lifecycle.viewModelScope
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.databinding.BaseEditBinding
import kotlinx.coroutines.launch
import listeners.TaskStepListener
import D1.RStep

class StepNoteHolder(val binding: BaseEditBinding, val onActionListener: TaskStepListener, val type: Int) : BaseViewHolder(binding.root) {
    var textWatcher: IndentTextWatcher? = null
    // The names the step adapter and listeners read the time format and listener by.
    val viewType: Int get() = type
    val listener: TaskStepListener get() = onActionListener
    fun updateText(step: RStep, text: String?) {
        // Equal text does nothing, so repeated calls with the same title launch no work. The cast
        // throws if the sheet is not a TaskBottomSheet.
        if (step.title != text) {
            step.title = text
            val taskBottomSheet = onActionListener.sheet as TaskBottomSheet
            val viewModel = taskBottomSheet.taskViewModel
            viewModel.viewModelScope.launch { viewModel.refreshTasks(step) }
        }
    }
}
