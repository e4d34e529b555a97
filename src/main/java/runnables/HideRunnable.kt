package runnables

import android.app.Dialog

/** The delayed hide of a message dialog (DelayedMessageDialog.scheduleHide posts it). */
class HideRunnable(private val dialog: Dialog, private val kind: Int) : Runnable {
    override fun run() {
        dialog.hide()
    }
}
