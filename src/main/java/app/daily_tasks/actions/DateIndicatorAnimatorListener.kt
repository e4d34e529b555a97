/*
 * Sets the home screen's day label visibility from one animation's callbacks, so in both kinds the
 * label stays visible for the whole run of the animation. The fragment's binding is read when each
 * callback fires, so its view must still exist then.
 */
package app.daily_tasks.actions

import android.animation.Animator
import android.view.View
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.textDayLabel

/**
 * kind 0 hides the day label when its animation ends; other kinds show it when theirs starts.
 * Cancel and repeat do nothing.
 */
internal class DateIndicatorAnimatorListener(private val fragment: HomeFragment, private val kind: Int) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {

            }

            else -> {
                fragment.binding.textDayLabel.visibility = View.VISIBLE
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                fragment.binding.textDayLabel.visibility = View.GONE
            }

            else -> {

            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {

            }

            else -> {

            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            0 -> {

            }

            else -> {

            }
        }
    }

}
