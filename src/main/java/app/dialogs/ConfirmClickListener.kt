package app.dialogs

import android.view.View

/** ConfirmDialog's buttons: 0 (positive) runs the dialog's callback, 1 (negative) only closes it. */
class ConfirmClickListener(private val dialog: ConfirmDialog, private val which: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (which == 0) dialog.callback()
        dialog.dismiss()
    }
}
