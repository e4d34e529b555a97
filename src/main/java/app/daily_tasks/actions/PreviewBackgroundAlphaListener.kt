/*
 * Fades the app bar background with an animator: both kinds map the animated fraction to drawable
 * alpha, e.g. 0.5 × 255 = 127.5, truncated to 127; a missing background is skipped.
 */
package app.daily_tasks.actions

import android.animation.ValueAnimator
import app.daily_tasks.databinding.ThemeScreenBindingBase

internal class PreviewBackgroundAlphaListener(
    private val holder: ThemeScreenBindingBase,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> holder.appBar.background?.alpha =
                ((animation.animatedValue as Float * 255).toInt())

            else -> holder.appBar.background?.alpha =
                ((animation.animatedValue as Float * 255).toInt())
        }
    }
}
