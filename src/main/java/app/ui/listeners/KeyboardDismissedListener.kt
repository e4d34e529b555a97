package app.ui.listeners

import app.daily_tasks.databinding.BaseEditBinding
import app.ui.adapters.BaseViewHolder
import viewutils.hideKeyboard

/**
 * The keyboard closed over a step row of the task sheet ([kind] 2 a routine's step, 3 a space task's, 4 a task's):
 * the step's field lets go of the focus, which saves its text (StepFocusListener).
 */
class KeyboardDismissedListener(
    val owner: BaseViewHolder,
    val item: Any,
    val binding: BaseEditBinding,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        binding.edtStep.clearFocus()
        binding.edtStep.hideKeyboard()
    }
}

typealias KeyboardDismissHandler = KeyboardDismissedListener
