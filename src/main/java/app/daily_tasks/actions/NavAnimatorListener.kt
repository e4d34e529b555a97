/*
 * Shows or hides nav preview views around an animation, with kind choosing which: kind 0 shows
 * clPreview and clGuide at start, kind 1 hides them at end, kind 2 hides txtDateIndicator at end,
 * and kind 3 or any other shows it at start. Repeat and cancel do nothing.
 */
package app.daily_tasks.actions

import android.animation.Animator
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.daily_tasks.ui.fragments.NavGesturesFragment

internal class NavAnimatorListener(
    private val fragment: NavGesturesFragment,
    private val kind: Int,
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            else -> {}
        }
    }

    /**
     * Hiding waits for the end so the exit animation stays visible; a cancel also reaches here,
     * since Animator.cancel calls onAnimationEnd after onAnimationCancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {}
            1 -> with(fragment.binding) {
                clPreview.isGone = true
                clGuide.isGone = true
            }

            2 -> fragment.binding.txtDateIndicator.isGone = true
            3 -> {}
            else -> {}
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> with(fragment.binding) {
                clPreview.isVisible = true
                clGuide.isVisible = true
            }

            1 -> {}
            2 -> {}
            3 -> fragment.binding.txtDateIndicator.isVisible = true
            else -> fragment.binding.txtDateIndicator.isVisible = true
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            else -> {}
        }
    }
}
