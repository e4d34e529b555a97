/*
 * Sets the app bar background's alpha on each animation frame from the animator's float value. For
 * example, 0.5 becomes 127 on the 0–255 scale.
 */
package app.ads

import android.animation.ValueAnimator
import app.daily_tasks.databinding.BaseSettingsBinding

class BackgroundAlphaListener(
    private val binding: BaseSettingsBinding,
    private val mode: Int
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        binding.appBarLayout.background?.alpha = (valueAnimator.animatedValue as Float * 255).toInt()

    }
}
