/*
 * Holds two IndexedRunnables built with this layout and index 0 or 1. runImmediately runs the
 * first synchronously, and runWithDelay posts the second 150 ms later.
 */
package app.daily_tasks.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ui.touch.IndexedRunnable

class MyLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

  private val delayMillis = 150
  private val immediateRunnable = IndexedRunnable(this, 0)
  private val delayedRunnable = IndexedRunnable(this, 1)

  /**
   * run delayed
   */
  fun runWithDelay() {
    delayedRunnable.also {
      if (delayMillis > 0) {
        // Removing the pending post first means repeated calls produce one run, 150 ms after the
        // last call.
        this.removeCallbacks(it)
        this.postDelayed(it, delayMillis.toLong())
      } else {
        it.run()
      }
    }
  }

  /**
   * Run immediately
   */
  fun runImmediately() {
    immediateRunnable.run()
  }
}
