/*
 * View holder for an editable step row built on Step. updateText stores a changed title and
 * launches syncTask with true in the scope of the task bottom sheet's view model.
 */
package app.ui.holders

import app.ui.adapters.BaseViewHolder
import androidx.lifecycle.viewModelScope
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.databinding.BaseEditBinding
import kotlinx.coroutines.launch
import listeners.StepListener
import D1.Step

class SubStepNoteHolderAlt(val binding: BaseEditBinding, val onActionListener: StepListener, val type: Int) : BaseViewHolder(binding.root) {
    var textWatcher: IndentTextWatcher? = null
    // The names the step adapter and listeners read the time format and listener by.
    val viewType: Int get() = type
    val listener: StepListener get() = onActionListener
    fun updateText(subStep: Step, text: String?) {
        // An equal title skips both the write and the launch. The cast to TaskBottomSheet throws
        // if the listener's sheet is another type.
        if (subStep.title != text) {
            subStep.title = text
            val taskBottomSheet = onActionListener.sheet as TaskBottomSheet
            val viewModel = taskBottomSheet.taskViewModel
            viewModel.viewModelScope.launch { viewModel.syncTask(subStep, true) }
        }
    }
}
