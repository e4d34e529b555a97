/*
 * Shows a single-choice dialog with two to four radio options, an optional title and message, and
 * two action labels. onCreate inflates the radio layout and keeps its binding. It fills the views
 * from the constructor values and checks one button from selectedIndex. It then passes the dialog,
 * and for the positive label also the binding, to the click listeners that handle taps.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.daily_tasks.R
import app.daily_tasks.copy.ClickHandler
import app.daily_tasks.databinding.RadioOptionsBindingBase as RadioOptionsBinding
import app.daily_tasks.util.getBlendedColor
import callbacks.ActionCallback
import callbacks.SelectionCallback
import androidx.appcompat.app.AppCompatDialog

class ChoiceDialog(
    val ctx: Context,
    val title: String?,
    val options: List<CharSequence>,
    val selectedIndex: Int,
    val message: String? = null,
    val positiveAction: String? = ctx.getString(R.string.ok),
    val onChoice: ActionCallback? = null,
    val onDismiss: SelectionCallback,
) : AppCompatDialog(ctx, 0) {
    val negativeAction: String = ctx.getString(R.string.cancel)

    private lateinit var binding: RadioOptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is made transparent and sized to its content, so only the inflated layout and
        // its tinted background are seen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        with(RadioOptionsBinding.inflate(LayoutInflater.from(ctx))) {
            binding = this
            setContentView(root)
            val d = scrollView.background
            // SRC_IN keeps the background drawable's shape and alpha but paints it in the blended
            // colour.
            d?.setColorFilter(
                PorterDuffColorFilter(
                    ctx.getBlendedColor(3),
                    PorterDuff.Mode.SRC_IN
                )
            )
            if (title == null) {
                footerView.visibility = View.GONE
            } else {
                footerView.text = title
            }
            message?.let {
                subtitleView.text = it
                subtitleView.visibility = View.VISIBLE
            }

            titleView.text = negativeAction
            // positiveAction defaults to the OK string, but a caller may still pass null
            // explicitly, so it falls back here too.
            valueView.text = positiveAction ?: ctx.getString(R.string.ok)
            // Options 0 and 1 are read unconditionally, so fewer than two options throws. A size
            // outside 2..4 matches no branch and leaves the third and fourth buttons as the layout
            // has them.
            radioFirst.text = options[0]
            radioSecond.text = options[1]
            when (options.size) {
                2 -> {
                    radioThird.visibility = View.GONE
                    radioFourth.visibility = View.GONE
                }
                3 -> {
                    radioThird.text = options[2]
                    radioFourth.visibility = View.GONE
                }
                4 -> {
                    radioThird.text = options[2]
                    radioFourth.text = options[3]
                }
            }

            radioGroup.check(
                when (selectedIndex) {
                    2 -> R.id.radioSecond
                    3 -> R.id.radioThird
                    4 -> R.id.radioFourth
                    else -> R.id.radioFirst
                }
            )

            subtitleView.setOnClickListener(UrlBuilder(this@ChoiceDialog, 0))
            titleView.setOnClickListener(UrlBuilder(this@ChoiceDialog, 1))
            valueView.setOnClickListener(ClickHandler(9, this@ChoiceDialog, this))
        }
    }
}
