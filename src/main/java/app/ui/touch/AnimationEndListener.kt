package app.ui.touch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * The end of an animator set by kind: 2 (the guide's month row) puts its views back at rest and plays [set] again
 * after a pause, while they are shown.
 */
class AnimationEndListener(private val set: AnimatorSet, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (kind != 2) return
        val views = set.childAnimations.filterIsInstance<ObjectAnimator>().map { it.target as View }
        views.forEach { it.alpha = 1f; it.translationY = 0f }
        if (views[0].isAttachedToWindow) views[0].postDelayed({ set.start() }, 1000L)
    }
}
