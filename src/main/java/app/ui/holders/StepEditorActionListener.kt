/*
 * Saves a step's edited text when the Done key is pressed, through the owning holder's updateText,
 * then drops focus and hides the keyboard.
 */
package app.ui.holders

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.daily_tasks.databinding.BaseEditBinding
import D1.RStep
import D1.SStep
import D1.Step
import app.ui.adapters.BaseViewHolder
import viewutils.getTrimmedTextOrNull
import viewutils.hideKeyboard

// kind selects the holder type and the step type of the item.
class StepEditorActionListener(
    val owner: BaseViewHolder,
    val item: Any,
    val binding: BaseEditBinding,
    val kind: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            val editText = binding.edtStep
            val res = editText.getTrimmedTextOrNull()
            // Both casts must match kind, or a ClassCastException is thrown before any text is
            // saved.
            when(kind) {
                0 -> (owner as StepNoteHolder).updateText(item as RStep, res)
                1 -> (owner as SubStepNoteHolder).updateText(item as SStep, res)
                else -> (owner as SubStepNoteHolderAlt).updateText(item as Step, res)
            }
            editText.clearFocus()
            editText.hideKeyboard()
            // true consumes the Done action; any other action returns false and keeps its default
            // handling.
            return true
        }
        else return false
    }
}
