package app.dialogs

import android.view.View

/** A message dialog's action button [index] (0 first, 1 second): hands the button (1 or 2) and its action on, then closes. */
class ChoiceClickListener(private val dialog: ConfirmDialog2, private val action: String, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        dialog.onChoice(index + 1, action)
        dialog.dismiss()
    }
}
