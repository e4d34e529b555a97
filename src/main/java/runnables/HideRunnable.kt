package runnables

import app.dialogs.DelayedMessageDialog

/** Kind 2: shows a DelayedMessageDialog whose work is still running after the delay (hide() cancels it before). */
class HideRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() = (target as DelayedMessageDialog).show()
}
