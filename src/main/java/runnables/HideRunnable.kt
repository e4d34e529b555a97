package runnables

import android.app.Dialog

/** A delayed dialog step; kind 2: the loading message of DelayedMessageDialog comes up once its delay has passed. */
class HideRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as Dialog).show()
        }
    }
}
