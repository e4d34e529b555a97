package app.ui.touch

import android.animation.ValueAnimator
import android.view.View

/**
 * ElevationAnimatorListener applies ValueAnimator updates directly to view elevation.
 *
 * Used for elevation transitions such as lifting a row while it is dragged.
 *
 * @param view target view receiving elevation updates.
 * @param animationType selects the update branch; every branch sets the elevation.
 */
class ElevationAnimatorListener(val view: View, val animationType: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(animationType){
            // Both branches set the elevation the same way; animatedValue must be a Float, so the
            // animator has to be built with ofFloat or the cast throws.
            0, 1, 2,
            3, 4, 5 -> {
                val elevation = animation.animatedValue as Float
                view.elevation = elevation
            } else -> {
                val elevation = animation.animatedValue as Float
                view.elevation = elevation
            }
        }
    }
}
