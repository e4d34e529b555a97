/*
 * Builds a message dialog from an InAppMessage configuration. It inflates the message layout and
 * tints the content background and both action texts with one blended colour. It shows the title,
 * the body text and up to two action views, but only for the fields the configuration supplies.
 * Each action view gets a ChoiceClickListener that holds this dialog, the action value and the
 * index 0 or 1. The dismiss view always gets a click listener.
 */
package app.dialogs

import app.daily_tasks.R
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import app.daily_tasks.copy.ClickAction
import app.daily_tasks.databinding.ScrollDetailBinding
import app.daily_tasks.receivers.InAppMessage
import app.daily_tasks.util.AppUtils

class ConfirmDialog2(
    private val context: Context,
    val config: InAppMessage,
    val onCancel: (() -> Any?)?,
    val onChoice: (Int, String) -> Unit
) : AppCompatDialog(context, 0) {

    /**
     * Assigned in onCreate, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScrollDetailBinding

    protected override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // ColorDrawable(0) is fully transparent, so only the tinted layout background is visible.
        // The -2 values are WRAP_CONTENT for width and height.
        this.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
        this.getWindow()?.setLayout(-2, -2)

        val inflater = LayoutInflater.from(this.context)
        // The layout is inflated without a parent, and its root becomes the content view below.
        // The !! turns a null inflate result into a NullPointerException.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.dialog_message, null, false)!!

        this.setCancelable(this.config.cancelable)
        this.setContentView(this.binding.getRoot())

        // The same blended colour is used for the background tint and both action texts. SRC_IN
        // keeps the drawable's shape and alpha but replaces its colours.
        val blendedColor = AppUtils.getBlendedColor(this.context, 3)
        this.binding.contentScroll.background?.setColorFilter(PorterDuffColorFilter(blendedColor, PorterDuff.Mode.SRC_IN))

        this.binding.titleView.setTextColor(blendedColor)
        this.binding.subtitleView.setTextColor(blendedColor)

        // Visibility 0 is View.VISIBLE. When the title or text is null, the view keeps the
        // visibility the layout gives it.
        if (this.config.title != null) {
            this.binding.txtTitle.visibility = 0
            this.binding.txtTitle.setText(this.config.title)
        }

        if (this.config.text != null) {
            this.binding.txtText.visibility = 0
            this.binding.txtText.setText(this.config.text)
        }

        // The config values are copied into locals so the null checks smart-cast. An action view
        // is shown only when both the action and its label are non-null.
        val action1 = this.config.action1
        if (action1 != null) {
            val actionText1 = this.config.actionText1
            if (actionText1 != null) {
                this.binding.titleView.visibility = 0
                this.binding.titleView.setText(actionText1)
                this.binding.titleView.setOnClickListener(ChoiceClickListener(this, action1, 0))
            }
        }

        val action2 = this.config.action2
        if (action2 != null) {
            val actionText2 = this.config.actionText2
            if (actionText2 != null) {
                this.binding.subtitleView.visibility = 0
                this.binding.subtitleView.setText(actionText2)
                this.binding.subtitleView.setOnClickListener(ChoiceClickListener(this, action2, 1))
            }
        }

        // A null dismissText keeps the layout's own label, but the click listener is attached in
        // every case.
        val dismissText = this.config.dismissText
        if (dismissText != null) {
            this.binding.detailView.setText(dismissText)
        }
        this.binding.detailView.setOnClickListener(ClickAction(this, 5))
    }
}
