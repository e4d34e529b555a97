/*
 * Saves a step's edited text whenever its field gains or loses focus, by calling the owning
 * holder's updateText; on gaining focus it first calls the holder's listener.refresh().
 */
package app.ui.holders

import android.view.View
import app.daily_tasks.databinding.BaseEditBinding
import D1.RStep
import D1.SStep
import D1.Step
import app.ui.adapters.BaseViewHolder
import viewutils.getTrimmedTextOrNull

// kind selects the holder type and the step type of the item.
class StepFocusListener(
    val owner: BaseViewHolder,
    val item: Any,
    val binding: BaseEditBinding,
    val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(hasFocus) {
            when(kind) {
                0 -> (owner as StepNoteHolder).listener.refresh()
                1 -> (owner as SubStepNoteHolder).listener.refresh()
                else -> (owner as SubStepNoteHolderAlt).listener.refresh()
            }
        }
        // Runs on both focus gain and loss, so leaving the field saves its trimmed text without a
        // Done press.
        val editText = binding.edtStep
        val res = editText.getTrimmedTextOrNull()
        when(kind) {
            0 -> (owner as StepNoteHolder).updateText(item as RStep, res)
            1 -> (owner as SubStepNoteHolder).updateText(item as SStep, res)
            else -> (owner as SubStepNoteHolderAlt).updateText(item as Step, res)
        }
    }
}
