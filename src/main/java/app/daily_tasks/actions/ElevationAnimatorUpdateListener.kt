/*
 * Feeds each frame of a float animation into an app bar's background colour and elevation, so the
 * bar gains a tinted, raised look as the value grows. Each frame reads the current animated value,
 * composites the elevation overlay over startColor and writes both values to the chosen fragment's
 * binding.
 */
package app.daily_tasks.actions

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.fragment.app.Fragment
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.StepsFragment
import com.google.android.material.elevation.ElevationOverlayProvider

/**
 * kind 0 drives a RoutinesFragment app bar. Any kind other than those waiting in src/pending/java (same path) drives a StepsFragment app bar;
 * target must match kind or the cast throws.
 */
internal class ElevationAnimatorUpdateListener(
    private val target: Fragment,
    private val colorEvaluator: ElevationOverlayProvider,
    private val startColor: Int,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // The animator must produce Float values; any other type makes this cast throw.
                val alpha = animation.animatedValue as Float
                // A value of exactly 0 gives a transparent bar rather than startColor, so the bar
                // blends into the content at rest; for example 4f composites the overlay for
                // elevation 4 over startColor.
                val backgroundColor = if (alpha > 0f) colorEvaluator.compositeOverlayIfNeeded(
                    startColor,
                    alpha
                ) else Color.TRANSPARENT
                val fr = target as RoutinesFragment
                fr.binding.appBar.setBackgroundColor(backgroundColor)
                // The same number serves as the overlay elevation and the view elevation, so
                // colour and shadow change together.
                fr.binding.appBar.elevation = alpha
            }
            else -> {
                val alpha = animation.animatedValue as Float
                val backgroundColor = if (alpha > 0f) colorEvaluator.compositeOverlayIfNeeded(
                    startColor,
                    alpha
                ) else Color.TRANSPARENT
                val fr = target as StepsFragment
                fr.binding.appBar.setBackgroundColor(backgroundColor)
                fr.binding.appBar.elevation = alpha
            }
        }
    }

}
