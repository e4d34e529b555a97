/*
 * Serves the widget settings screen in three ways. It formats the slider's label text. It fades
 * the app bar background in or out as the scroll position crosses the top. It applies the system
 * bar insets as padding and margins.
 */
package app.ads

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import app.daily_tasks.AppWidgetSettingsActivity
import app.daily_tasks.R
import app.ui.setBottomMargin
import com.google.android.material.slider.Slider
import com.google.android.material.slider.LabelFormatter

class SettingsLayoutListener(private val activity: AppWidgetSettingsActivity) :
    NestedScrollView.OnScrollChangeListener, OnApplyWindowInsetsListener,
    LabelFormatter {

    /**
     * The value is cut to a whole number, so 7.9 shows as 7.
     */
    override fun getFormattedValue(value: Float) =
        activity.getString(R.string.delete_progress_tooltip, value.toLong())

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val shouldShowBackGround = scrollY > 0
        // Acts only when scrolling crosses the top, not on every scroll step.
        if (activity.backgroundVisible == shouldShowBackGround)
            return
        if (shouldShowBackGround) {
            // Ending the opposite animator first keeps the two fades from running together.
            activity.hideAnimator?.end()
            activity.showAnimator?.start()
        } else {
            activity.showAnimator?.end()
            activity.hideAnimator?.start()
        }

        activity.backgroundVisible = shouldShowBackGround
    }

    // insets handler
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Inset types mask: system bars together with system overlays
        val sysBar = insets.getInsets(519)

        // The side insets go on the root, the top inset on the app bar, and the bottom inset as
        // margins on the scroll view and the action bar.
        v.setPadding(
            sysBar.left,
            v.paddingTop,
            sysBar.right,
            v.paddingBottom
        )
        activity.binding.appBarLayout.setPadding(
            activity.binding.appBarLayout.paddingLeft,
            sysBar.top,
            activity.binding.appBarLayout.paddingRight,
            (activity.binding.appBarLayout.paddingBottom)
        )

        activity.binding.nestedScrollView.setBottomMargin(sysBar.bottom)
        activity.binding.clActions.setBottomMargin(sysBar.bottom)

        // Returning CONSUMED stops child views from applying the same insets again.
        return WindowInsetsCompat.CONSUMED
    }

}
