/*
 * Fits the home screen to the system bars. The root is padded left, top and right. The list and
 * the load-state frame clear the action bar height plus the navigation bar, the app bar and track
 * view clear the navigation bar, and the date indicator sits 150dp above it. The bottom inset is
 * recorded in dp on the fragment, and returning CONSUMED keeps the insets from reaching child
 * views.
 */
package app.daily_tasks.actions

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.util.AppUtils
import app.daily_tasks.util2.setBottomMargin

class HomeInsetsListener(
    val fragment: HomeFragment
) : o.Z0_2, OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(519)
        // The existing bottom padding is kept because the bottom inset is handled through margins
        // below.
        view.setPadding(systemBarInsets.left, systemBarInsets.top, systemBarInsets.right, view.paddingBottom)

        // Resolves the theme's actionBarSize to pixels, falling back to 0, and recycles the
        // TypedArray.
        val actionBarBottom = fragment.requireContext().theme
            .obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            .let { typedArray ->
                typedArray.getDimension(0, 0f).toInt().also { typedArray.recycle() }
            }

        val navigationBarInset = systemBarInsets.bottom
        // For example, a 112px action bar with a 48px navigation bar gives a 160px margin.
        val bottomPadding = actionBarBottom + navigationBarInset
        fragment.binding.run {
            rvTasks.setBottomMargin(bottomPadding)
            frameLoadState.setBottomMargin(bottomPadding)
            bottomAppBar.setBottomMargin(navigationBarInset)
            trackView.setBottomMargin(navigationBarInset)
            txtDateIndicator.setBottomMargin(AppUtils.dpToPx(fragment.requireContext(), 150) + navigationBarInset)
            // Bottom inset in dp, or -1 in landscape
            fragment.bottomInsetDp = if (fragment.resources.configuration.orientation == 2) -1
                            else (navigationBarInset / fragment.requireContext().resources.displayMetrics.density).toInt()
        }

        return WindowInsetsCompat.CONSUMED
    }
}
