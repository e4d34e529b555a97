package app.ui.touch

import android.view.View

/** MyLinearLayout's relayout, run now ([kind] 0) or debounced ([kind] 1). */
class IndexedRunnable(val view: View, val kind: Int) : Runnable {
    override fun run() {
        view.requestLayout()
    }
}
