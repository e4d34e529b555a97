package runnables

import app.dialogs.DelayedMessageDialog

/** Hides a dialog after its delay; kind 2 = DelayedMessageDialog. */
class HideRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as DelayedMessageDialog).dismiss()
        }
    }
}
