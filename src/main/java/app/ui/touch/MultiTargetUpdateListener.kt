package app.ui.touch

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.TextView
import app.daily_tasks.ui.MyAppBarLayout
import app.daily_tasks.ui.ThemeColorView
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.textDayLabel

/*
 * Applies an animated value to one of several kinds of targets, chosen by [kind].
 */
class MultiTargetUpdateListener(
	val target: Any,
	val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
	/**
	 * kind fixes both the target type and the value type. A mismatched target or value throws
	 * ClassCastException.
	 */
	override fun onAnimationUpdate(animation: ValueAnimator) {
		when (kind) {
			// progress of a [ThemeColorView]
			0 -> {
				(animation.animatedValue as Float).let {
					(target as ThemeColorView).progress = it
					// Elevation and alpha setters redraw the view themselves, so only this branch
					// calls invalidate.
					target.invalidate()
				}
			}
			// scale of the [HomeFragment]'s day label
			1 -> {
				(target as HomeFragment).binding.textDayLabel.scaleX = (animation.animatedValue as Float)
				// The same value goes to both axes, so the text scales uniformly.
				target.binding.textDayLabel.scaleY = (animation.animatedValue as Float)
			}
			// elevation of a [ViewGroup]
			2 -> {
				(animation.animatedValue as Float).let {
					(target as ViewGroup).elevation = it
				}
			}
			// alpha of a [TextView]
			3 -> {
				(animation.animatedValue as Float).let {
					(target as TextView).alpha = it
				}
			}
			// elevation of a [MyAppBarLayout]
			else -> {
				(animation.animatedValue as Float).let {
					(target as MyAppBarLayout).elevation = it
				}
			}
		}
	}
}
