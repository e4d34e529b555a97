package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import app.daily_tasks.ui.ThemeApplyView
import app.ui.touch.ThemeApplyUpdateListener

/**
 * Ends the circular reveal of the app theme screen: tells the view's listener the reveal finished,
 * then fades the full fill out (alpha 255 to 0) so the recolored screen shows through.
 */
class ThemeApplyAnimatorListener(private val view: ThemeApplyView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.listener?.invoke(true)
        view.radius = -1f
        view.color = 255
        view.collapseAnimator?.cancel()
        view.collapseAnimator = ValueAnimator.ofInt(255, 0).apply {
            duration = 300
            addUpdateListener(ThemeApplyUpdateListener(view, 1))
            start()
        }
    }
}
