/*
 * Applies each frame's animated value to nav preview views, with kind choosing the property: kinds
 * 0 and 1 set translationY of clPreview and clGuide, kind 2 scales txtDateIndicator on both axes,
 * and kind 3 or any other sets the two panels' alpha.
 */
package app.daily_tasks.actions

import android.animation.ValueAnimator
import app.daily_tasks.ui.fragments.NavGesturesFragment

internal class NavAnimatorUpdateListener(
    private val fragment: NavGesturesFragment,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * animatedValue must be a Float, as from ValueAnimator.ofFloat; any other type throws
     * ClassCastException at the cast.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(fragment.binding) {
            when (kind) {
                0 -> {
                    clPreview.translationY = (animation.animatedValue as Float)
                    clGuide.translationY = (animation.animatedValue as Float)
                }

                1 -> {
                    clPreview.translationY = (animation.animatedValue as Float)
                    clGuide.translationY = (animation.animatedValue as Float)
                }

                2 -> {
                    // Equal X and Y scale keeps the indicator's proportions.
                    txtDateIndicator.scaleX = (animation.animatedValue as Float)
                    txtDateIndicator.scaleY = (animation.animatedValue as Float)
                }

                3 -> {
                    clPreview.alpha = (animation.animatedValue as Float)
                    clGuide.alpha = (animation.animatedValue as Float)
                }

                else -> {
                    clPreview.alpha = (animation.animatedValue as Float)
                    clGuide.alpha = (animation.animatedValue as Float)
                }
            }
        }
    }
}
