/*
 * Paints a view's background with one fixed color, taking its alpha from each frame's Int animated
 * value, so an Int ValueAnimator fades that color.
 */
package app.ui.touch

import android.animation.ValueAnimator
import android.view.View

class ColorAnimatorListener (
    private val view: View,
    private val color: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        val interpolate = androidx.core.graphics.ColorUtils.setAlphaComponent(color, value)
        view.setBackgroundColor(interpolate)
    }
}
