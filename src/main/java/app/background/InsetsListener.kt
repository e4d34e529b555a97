package app.background

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** A screen's insets; kind 21: the remove-ads screen keeps clear of the navigation bars and the cutout. */
class InsetsListener(private val owner: Any, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
        )
        view.updatePadding(left = insets.left, right = insets.right, bottom = insets.bottom)
        return windowInsets
    }
}
