/*
 * Builds a confirmation dialog that shows an optional title, a styled body text, a positive action
 * label and an optional negative label, all filled in during onCreate from the constructor values.
 * Both buttons get a ConfirmClickListener built with this dialog, so the click handling lives in
 * that listener.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.daily_tasks.R
import app.daily_tasks.databinding.ScrollDetailBinding2
import app.daily_tasks.util.getBlendedColor
import callbacks.ActionCallback
import androidx.appcompat.app.AppCompatDialog

/**
 * When negativeText is null the negative button is hidden. By default it holds the close string
 * and the dialog cannot be cancelled.
 */
class ConfirmDialog(
    private val context: Context,
    val title: String?,
    val text: Spanned,
    val positiveAction: String,
    val negativeText: String? = context.getString(R.string.action_close),
    val cancelable: Boolean = false,
    val callback: ActionCallback
) : AppCompatDialog(context, 0) {
    // Callers pass the action right after the positive text.
    constructor(context: Context, title: String?, text: Spanned, positiveAction: String, callback: ActionCallback) :
        this(context, title, text, positiveAction, context.getString(R.string.action_close), false, callback)

    /**
     * This is only assigned in onCreate, so reading it before the dialog is created throws.
     */
    lateinit var binding: ScrollDetailBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background and wrap-content sizing let the inflated root's own
        // tinted background set the dialog's visible shape.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val ctx = context
        binding = ScrollDetailBinding2.inflate(LayoutInflater.from(ctx))
        // With the default false, the back key does not dismiss the dialog.
        setCancelable(cancelable)
        setContentView(binding.root)
        val v = binding
        // SRC_IN replaces the background's colours with the blended colour but keeps its alpha; a
        // root with no background is skipped.
        v.scrollRoot.background?.colorFilter = PorterDuffColorFilter(ctx.getBlendedColor(3), PorterDuff.Mode.SRC_IN)
        if (title == null)
            v.txtTitle.visibility = View.GONE
        else
            v.txtTitle.text = title
        v.thirdText.text = text
        v.secondText.text = positiveAction
        if (negativeText == null)
            v.txtNegative.visibility = View.GONE
        else
            v.txtNegative.text = negativeText

        // Index 0 marks the positive button and 1 the negative.
        v.secondText.setOnClickListener(ConfirmClickListener(this, 0))
        v.txtNegative.setOnClickListener(ConfirmClickListener(this, 1))
    }
}
