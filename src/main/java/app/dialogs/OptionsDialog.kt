/*
 * Shows a titled dialog with three tappable text rows. Each tap reports its row index to the
 * UiActionCallback and then closes the dialog.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.daily_tasks.databinding.ScrollTextBinding
import app.daily_tasks.util.getBlendedColor
import androidx.appcompat.app.AppCompatDialog
import app.client.UiActionCallback

class OptionsDialog(
    val ctx: Context,
    private val title: String,
    private val callbacks: UiActionCallback
) : AppCompatDialog(ctx, 0) {
    private lateinit var binding: ScrollTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Only the title is set in code; the row texts come from the layout. The scroll root's
        // background is tinted with the blended colour and keeps its shape.
        with(ScrollTextBinding.inflate(LayoutInflater.from(ctx))) {
            binding = this
            setContentView(root)
            val d = scrollRoot.background
            d?.setColorFilter(
                PorterDuffColorFilter(
                    ctx.getBlendedColor(3),
                    PorterDuff.Mode.SRC_IN
                )
            )
            fourthText.text = title
            // The callback runs before dismiss, with 0, 1 and 2 for the first, second and third
            // rows.
            firstText.setOnClickListener {
                callbacks.onAction(0)
                dismiss()
            }
            secondText.setOnClickListener {
                callbacks.onAction(1)
                dismiss()
            }
            thirdText.setOnClickListener {
                callbacks.onAction(2)
                dismiss()
            }
        }
    }
}
