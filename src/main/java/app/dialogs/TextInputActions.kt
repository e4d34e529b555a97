package app.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.daily_tasks.R

/**
 * TextInputDialog's field and positive button: blank text shows the required error and is not
 * submitted; otherwise the text goes to the dialog's callback and the dialog closes.
 */
class TextInputActions(private val dialog: TextInputDialog) : View.OnClickListener, TextWatcher {
    override fun onClick(view: View) {
        val text = dialog.binding.inputLayout.editText?.text
        if (text?.isBlank() == false) {
            dialog.callback(text.toString())
            dialog.dismiss()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        dialog.binding.inputLayout.error =
            if (s != null && !s.isBlank()) null else dialog.context.getString(R.string.value_required_label)
    }

    override fun afterTextChanged(s: Editable?) {}
}
