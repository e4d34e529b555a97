package views

import android.animation.ValueAnimator
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.textDayLabel

/**
 * Applies an animated float: kind 1 scales the home day label, 2 and 4 set [target]'s elevation,
 * 3 its alpha.
 */
class AnimationUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        when (kind) {
            1 -> (target as HomeFragment).binding.textDayLabel.let { it.scaleX = value; it.scaleY = value }
            3 -> (target as View).alpha = value
            else -> (target as View).elevation = value
        }
    }
}

/** Scrolls the week strip so the target day lands at the start, a little slower than the default. */
class WeekSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 50f / displayMetrics.densityDpi
}
