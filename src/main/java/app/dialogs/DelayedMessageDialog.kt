package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import app.daily_tasks.databinding.SimpleTextBinding
import app.daily_tasks.util.getBlendedColor
import androidx.appcompat.app.AppCompatDialog
import runnables.ShowHideRunnable

/**
 * Non-cancelable dialog that shows a single message.
 */
class DelayedMessageDialog(val ctx: Context) : AppCompatDialog(ctx, 0) {

    private var value: String = ""
    /**
     * Before onCreate the binding is null, so the value is only stored and is applied when the
     * view is created.
     */
    fun setValue(value: String) {
        this.value = value
        binding?.titleView?.text = value
    }

    private var binding: SimpleTextBinding? = null

    /**
     * When not showing, only a pending delayed show is cancelled; otherwise the dialog is
     * dismissed.
     */
    override fun hide() {
        if (!isShowing) {
            handler.removeCallbacks(showRunnable)
            return
        }
        dismiss()
    }

    private val handler: Handler =
        Handler(Looper.getMainLooper())
    private val showRunnable: Runnable = ShowHideRunnable(this, 2)

    companion object {
        /** Shows the dialog now (the account screen's restore). */
        @JvmStatic
        fun show(dialog: DelayedMessageDialog) = dialog.show()

        // Removing first keeps at most one pending show, so repeated calls restart the 250 ms
        // delay instead of stacking.
        fun scheduleShow(dialog: DelayedMessageDialog) {
            dialog.handler.removeCallbacks(dialog.showRunnable)
            dialog.handler.postDelayed(dialog.showRunnable, 250)
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        with(
            SimpleTextBinding.inflate(
                LayoutInflater.from(ctx)
            )
        ) {
            this@DelayedMessageDialog.binding = this
            // The user cannot dismiss it with back or outside touches; it closes only through hide
            // or dismiss.
            setCancelable(false)
            setContentView(root)

            titleView.text = value
            val d = container.background
            d?.setColorFilter(
                PorterDuffColorFilter(
                    ctx.getBlendedColor(3),
                    PorterDuff.Mode.SRC_IN
                )
            )

        }
    }

    /** The account screen makes its dialogs on first use, once attached. */
    constructor(fragment: androidx.fragment.app.Fragment) : this(fragment.requireContext())

    fun setMessage(message: String) = setValue(message)
}

/** The account screen's progress dialogs under the name the restore shows them by. */
typealias ProgressDialog = DelayedMessageDialog
