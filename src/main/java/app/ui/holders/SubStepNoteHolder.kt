/*
 * View holder for an editable sub-step row. updateText stores a changed title on the SStep and
 * launches updateSubStep in the view model's scope, which is tied to the view model rather than to
 * this row.
 */
package app.ui.holders

import app.ui.adapters.BaseViewHolder
import androidx.lifecycle.viewModelScope
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.databinding.BaseEditBinding
import kotlinx.coroutines.launch
import listeners.SubStepListener
import D1.SStep

class SubStepNoteHolder(val binding: BaseEditBinding, val onActionListener: SubStepListener) : BaseViewHolder(binding.root) {
    // The name the step listeners read the listener by.
    val listener: SubStepListener get() = onActionListener

    fun updateText(step: SStep, text: String?) {
        // Unchanged text launches nothing.
        if (step.title != text) {
            step.title = text
            val taskBottomSheet = onActionListener.sheet as TaskBottomSheet
            val viewModel = taskBottomSheet.taskViewModel
            viewModel.viewModelScope.launch { viewModel.updateSubStep(step) }
        }
    }
}
