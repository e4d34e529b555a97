/*
 * Shows a rating form dialog with a rating bar, a submit button and two other buttons. onCreate
 * inflates the binding, tints the header and, if hideNever is set, switches to alternate texts. It
 * then attaches RatingErrorListener to the bar, a ClickHandler with code 7 to submit, and
 * RatingButtonListener with kinds 0 and 1 to the later and never buttons.
 */
package app.dialogs

import app.daily_tasks.R
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.daily_tasks.copy.ClickHandler
import app.daily_tasks.databinding.RatingFormBindingBase
import app.daily_tasks.util.AppUtils
import androidx.appcompat.app.AppCompatDialog

class RatingDialog(
    val dialogContext: Context,
    val hideNever: Boolean = false,
    val onResult: (Int) -> Unit,
    val template: ((Any?) -> Unit)? = null
) : AppCompatDialog(dialogContext, 0) {
    // Callers pass the result handler second.
    constructor(dialogContext: Context, onResult: (Int) -> Unit, template: ((Any?) -> Unit)?) :
        this(dialogContext, false, onResult, template)

    lateinit var binding: RatingFormBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding = RatingFormBindingBase.inflate(LayoutInflater.from(dialogContext))
        setContentView(binding.root)

        // Uses the same theme color index, 3, as the postpone dialog's accent.
        binding.header.background?.colorFilter =
            PorterDuffColorFilter(AppUtils.themeColor(dialogContext, 3), PorterDuff.Mode.SRC_IN)

        val secondaryBtn = binding.txtNever
        val primaryBtn = binding.txtLater
        // With hideNever, the title and the later button's text change and the never button leaves
        // the layout; its listener is still set below, but a GONE view cannot be clicked.
        if (hideNever) {
            // Alternate texts, without the "never" option
            val title = dialogContext.getString(R.string.settings_rate)

            binding.txtTitle.setText(title)
            primaryBtn.setText(dialogContext.getString(R.string.cancel))
            secondaryBtn.visibility = View.GONE
        }

        binding.ratingBar.onRatingBarChangeListener = RatingErrorListener(binding)

        binding.btnSubmit.setOnClickListener(ClickHandler(7, binding, this))

        primaryBtn.setOnClickListener(RatingButtonListener(this, 0))

        secondaryBtn.setOnClickListener(RatingButtonListener(this, 1))
    }
}
