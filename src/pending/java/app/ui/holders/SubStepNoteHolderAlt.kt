package app.ui.holders

import J0.u0_2
import androidx.lifecycle.viewModelScope
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.databinding.BaseEditBinding
import kotlinx.coroutines.launch
import listeners.StepListener
import D1.Step

class SubStepNoteHolderAlt(val binding: BaseEditBinding, val onActionListener: StepListener, val type: Int) : u0_2(binding.root) {
    var textWatcher: IndentTextWatcher? = null
    /**
     * Uses the same change check as the other note holders, but the Step goes to syncTask with
     * true. An unchanged title launches nothing.
     */
    fun updateText(subStep: Step, text: String) {
        if (subStep.title != text) {
            subStep.title = text
            val taskBottomSheet = onActionListener.sheet as TaskBottomSheet
            val viewModel = taskBottomSheet.taskViewModel
            viewModel.viewModelScope.launch { viewModel.syncTask(subStep, true) }
        }
    }
}
