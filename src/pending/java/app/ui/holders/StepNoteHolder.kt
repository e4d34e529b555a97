package app.ui.holders

import J0.u0_2
import androidx.lifecycle.viewModelScope
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.databinding.BaseEditBinding
import kotlinx.coroutines.launch
import listeners.TaskStepListener
import D1.RStep

/**
 * textWatcher stays null until an IndentTextWatcher is assigned for this row.
 */
class StepNoteHolder(val binding: BaseEditBinding, val onActionListener: TaskStepListener, val type: Int) : u0_2(binding.root) {
    var textWatcher: IndentTextWatcher? = null
    fun updateText(step: RStep, text: String) {
        // Equal text is ignored, so rebinding the same title launches nothing. The title changes
        // in place before the coroutine runs.
        if (step.title != text) {
            step.title = text
            val taskBottomSheet = onActionListener.sheet as TaskBottomSheet
            val viewModel = taskBottomSheet.taskViewModel
            viewModel.viewModelScope.launch { viewModel.refreshTasks(step) }
        }
    }
}
