/*
 * Shows the form's error text while the rating is below one and hides it otherwise, for user and
 * programmatic changes alike.
 */
package app.dialogs

import android.view.View
import android.widget.RatingBar
import app.daily_tasks.databinding.RatingFormBindingBase

class RatingErrorListener(val binding: RatingFormBindingBase) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        binding.txtError.visibility = if (rating < 1) View.VISIBLE else View.GONE
    }
}
