package app.dialogs

import android.view.View

/** IconPickerDialog's text buttons: kind 0 closes the dialog, kind 1 deletes the edited item. */
class DismissClickListener(private val dialog: IconPickerDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val item = dialog.item
        if (kind == 1 && item != null) dialog.listener.delete(item)
        dialog.dismiss()
    }
}
