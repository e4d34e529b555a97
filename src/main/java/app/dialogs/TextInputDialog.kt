/*
 * Shows a text-entry dialog with an optional title, a message, a field prefilled with
 * initialInput, a positive button and a Cancel button. The background is tinted with the blended
 * colour. A FieldWatcher is attached to the field, and the positive button's ClickHandler receives
 * the binding and this dialog. The cancel view gets a ClickAction with code 4.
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
import app.daily_tasks.copy.ClickHandler
import app.daily_tasks.databinding.DetailsBinding
import app.daily_tasks.util.AppUtils

class TextInputDialog(
    private val context: Context,
    val title: String?,
    val message: String?,
    val initialInput: String?,
    val positiveText: String?,
    val callback: (String) -> Unit
) : AppCompatDialog(context, 0) {

    lateinit var binding: DetailsBinding
    /**
     * The Cancel label is resolved from resources when the dialog is constructed.
     */
    val negativeText: String? = context.getString(R.string.cancel)

    protected override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
        this.getWindow()?.setLayout(-2, -2)

        val inflater = LayoutInflater.from(this.context)
        val inflated = DataBindingUtil.inflate<DetailsBinding>(inflater, R.layout.dialog_editable_confirmation, null, false)
        this.binding = inflated

        this.setContentView(inflated.getRoot())

        // The tint is applied only when the scroll view has a background drawable.
        val background = this.binding.scrollView.background
        if (background != null) {
            val blendedColor = AppUtils.getBlendedColor(this.context, 3)
            background.setColorFilter(PorterDuffColorFilter(blendedColor, PorterDuff.Mode.SRC_IN))
        }

        val labelView = this.binding.txtTitle
        // Visibility 8 is View.GONE, so a missing title takes no space.
        if (this.title == null) {
            labelView.setVisibility(8)
        } else {
            labelView.setText(this.title)
        }

        this.binding.valueView.setText(this.message)
        val inputLayout = this.binding.inputLayout
        // initialInput must be non-null, because the !! on the next line throws otherwise. The
        // cursor goes after the prefilled text, so "abc" puts it at position 3.
        inputLayout.getEditText()?.setText(this.initialInput)
        inputLayout.getEditText()?.setSelection(this.initialInput!!.length)
        inputLayout.getEditText()?.requestFocus()

        this.binding.subtitleView.setText(this.positiveText)
        val titleView = this.binding.txtNegative
        if (this.negativeText == null) {
            titleView.setVisibility(8)
        } else {
            titleView.setText(this.negativeText)
        }
        // The watcher is added after the prefill, so setting the initial text does not trigger it.
        inputLayout.getEditText()?.addTextChangedListener(FieldWatcher(1, this.binding, this))

        // The positive handler receives the binding, which gives it the input layout. The cancel
        // view uses code 4.
        this.binding.subtitleView.setOnClickListener(ClickHandler(6, this.binding, this))
        titleView.setOnClickListener(ClickAction(this, 4))
    }
}
