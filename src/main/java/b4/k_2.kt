package b4

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Material's Snackbar under the short names the task sheet's step rows call. */
class k_2 private constructor(val snackbar: Snackbar) {
    val c: View get() = snackbar.view

    fun f(anchor: View) { snackbar.setAnchorView(anchor) }

    fun k(color: Int) { snackbar.setBackgroundTint(color) }

    fun a(callback: Snackbar.Callback) { snackbar.addCallback(callback) }

    fun j(text: CharSequence, listener: View.OnClickListener) { snackbar.setAction(text, listener) }

    fun l() = snackbar.show()

    companion object {
        @JvmStatic
        fun i(view: View, text: CharSequence, duration: Int) = k_2(Snackbar.make(view, text, duration))
    }
}
