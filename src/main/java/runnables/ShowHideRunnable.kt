package runnables

import android.app.Dialog

/**
 * The delayed step of a message dialog. Kind 2, which DelayedMessageDialog.scheduleShow posts after setting the
 * message, shows the dialog once the delay has passed (a hide() before then drops it: quick work shows no
 * message); other kinds hide it.
 */
class ShowHideRunnable(private val dialog: Dialog, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) dialog.show() else dialog.hide()
    }
}
