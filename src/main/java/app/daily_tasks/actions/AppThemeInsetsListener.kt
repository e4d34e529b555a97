/*
 * Reacts to scrolling and to window insets on the theme screen, using state and views owned by the
 * fragment. On scroll it toggles the bar by ending one animator and starting the other, with the
 * fragment's barVisible flag holding the current state. On insets it puts the side insets on the
 * view, the top inset on the app bar, and the bottom inset on the margins of the scroll view and
 * the apply button.
 */
package app.daily_tasks.actions

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import app.daily_tasks.ui.fragments.AppThemeFragment
import app.daily_tasks.util.AppUtils
import app.daily_tasks.util2.AppUtils as Util2AppUtils
import app.widget.ScrollPositionListener

class AppThemeInsetsListener(val fragment: AppThemeFragment) : ScrollPositionListener, OnApplyWindowInsetsListener {
    override fun onScrollPositionChanged(v: NestedScrollView, scrollY: Int) {
      // Any offset above zero counts as scrolled, so the bar is hidden only at the very top.
      val visible = scrollY>0
        // Returning when nothing changed keeps every scroll step from restarting the animators.
        if(fragment.barVisible==visible)return
        if(visible){
            // end() jumps the opposite animator to its final value before the new one starts.
            fragment.hideAnimator?.end()
            fragment.showAnimator?.start()
        } else{
            fragment.showAnimator?.end()
            fragment.hideAnimator?.start()
        }
        fragment.barVisible = visible
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(519)
        v.updatePadding(
            left = systemBars.left, right = systemBars.right
        )
        fragment.binding.appBarLayout.updatePadding(top = systemBars.top)
        Util2AppUtils.setBottomMargin(fragment.binding.nestedScrollView, systemBars.bottom)
        // The button sits 16 dp above the bottom inset, so an inset of 48 px on a density of 2
        // gives 80 px.
        Util2AppUtils.setBottomMargin(fragment.binding.fabApply, systemBars.bottom+AppUtils.getDp(fragment.requireContext(), 16))

        // Consumes the insets so that descendant views don't receive them.
        return WindowInsetsCompat.CONSUMED
    }
}
