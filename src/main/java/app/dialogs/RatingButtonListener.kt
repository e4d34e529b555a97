package app.dialogs

import android.view.View

/**
 * RatingDialog's buttons: 0 later closes the dialog, 1 never also hands -1 to its template (its submit is
 * ClickHandler kind 7).
 */
class RatingButtonListener(private val dialog: RatingDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // "Never" tells the prompt's owner (-1), which stops asking.
        if (kind == 1) dialog.template?.invoke(-1)
        dialog.dismiss()
    }
}
