/*
 * Binds an editable step row whose completion icon acts as a flag cycling through four states.
 * bindViews resets that state, pads the icon in mode 2, clears the text and wires editor, focus
 * and click listeners that each receive this holder; cycleIcon then advances the state and redraws
 * the flag.
 */
package app.ui.holders

import app.daily_tasks.R
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import app.daily_tasks.databinding.InputRowBindingBase
import app.daily_tasks.copy.ClickAction
import app.daily_tasks.copy.ClickHandler
import app.daily_tasks.copy.EditorActionListener
import app.ui.adapters.BaseViewHolder
import toggle.ToggleListener
import units.dpToPx

class ImageToggleViewHolder(val binding: InputRowBindingBase, val onActionListener: ToggleListener, val mode: Int) : BaseViewHolder(binding.root) {
    /**
     * Starts at -1 so the first cycleIcon call lands on 0, the no-flag icon.
     */
    var stepIndex = -1

    // The row's position in its step list, under the names its listeners use.
    fun itemPosition(): Int = bindingAdapterPosition

    fun currentSelection(): Int = bindingAdapterPosition
    fun bindViews() {
        // Reset on each bind so the holder never keeps a flag from an earlier bind.
        stepIndex = -1
        if (mode == 2) {
            val context = binding.imgCompletion.context
            val padding = context.dpToPx(20)
            binding.imgCompletion.setPadding(padding, padding, padding, padding)}
        cycleIcon()

        // Both icons show only while the field has focus; otherwise they are INVISIBLE and still
        // take up their space.
        binding.imgCompletion.visibility = if (binding.inputField.hasFocus()) View.VISIBLE else View.INVISIBLE
        binding.iconView2.visibility = if (binding.inputField.hasFocus()) View.VISIBLE else View.INVISIBLE
        binding.inputField.setText(null)
        binding.inputField.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_FULLSCREEN
        binding.inputField.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        binding.inputField.setOnEditorActionListener(EditorActionListener(5, binding, this))
        binding.inputField.onFocusChangeListener = InputFocusListener(this, binding)
        binding.imgCompletion.setOnClickListener(ClickAction(this, 23))
        binding.iconView2.setOnClickListener(ClickHandler(28, binding, this))
    }

    fun cycleIcon() {
        ++stepIndex
        // Wraps within 0..3: from 3, ++ gives 4 and 4 % 4 gives 0, back to no flag.
        stepIndex %= STEP_ICONS.size

        // Mode 2 uses the routine drawables, any other mode the plain ones; index 0 falls through
        // to else.
        binding.imgCompletion.setImageResource(if(mode == 2) when(stepIndex) {
            1 -> R.drawable.ic_routine_step_flag_low
            2 -> R.drawable.ic_routine_step_flag_medium
            3 -> R.drawable.ic_routine_step_flag_high
            else -> R.drawable.ic_routine_step_flag_none
        } else when(stepIndex) {
            1 -> R.drawable.ic_step_flag_low
            2 -> R.drawable.ic_step_flag_medium
            3 -> R.drawable.ic_step_flag_high
            else -> R.drawable.ic_step_flag_none
        })
    }

    companion object {
        @JvmField
        val STEP_ICONS: Array<Int?> = arrayOf(
            null, 3, 2, 1,
        )
    }
}
