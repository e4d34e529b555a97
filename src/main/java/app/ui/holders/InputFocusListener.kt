package app.ui.holders

import android.view.View
import app.daily_tasks.databinding.InputRowBindingBase

/** The entry row of a step list shows its priority and add icons only while its field has the focus. */
class InputFocusListener(val holder: ImageToggleViewHolder, val binding: InputRowBindingBase) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        binding.imgCompletion.visibility = visibility
        binding.iconView2.visibility = visibility
    }
}
