package app.dialogs

import android.view.View

/**
 * RatingDialog's buttons: 0 later and 1 never close the dialog; 2 submit hands the whole stars to
 * onResult and closes, or, with no star, keeps the dialog open and shows the error.
 */
class RatingButtonListener(private val dialog: RatingDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 2) {
            val rating = dialog.binding.ratingBar.rating.toInt()
            if (rating > 0) dialog.onResult(rating) else {
                dialog.binding.txtError.visibility = View.VISIBLE
                return
            }
        }
        dialog.dismiss()
    }
}
