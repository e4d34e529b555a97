package app.dialogs

import android.view.View

/**
 * RatingDialog's buttons: 0 later and 1 never close the dialog (its submit is ClickHandler kind 7).
 */
class RatingButtonListener(private val dialog: RatingDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
