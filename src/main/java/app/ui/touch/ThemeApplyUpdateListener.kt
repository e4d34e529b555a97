package app.ui.touch

import android.animation.ValueAnimator
import app.daily_tasks.ui.ThemeApplyView

/*
 * Updates the radius or the color of a [ThemeApplyView] while an animation runs.
 */
class ThemeApplyUpdateListener(
	val target: ThemeApplyView,
	val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
	
	/**
	 * Kind 0 expects a Float value and sets radius. Any other kind expects an Int and sets color,
	 * or the cast throws.
	 */
	override fun onAnimationUpdate(animation: ValueAnimator) {
		when (kind) {
			0 -> {
				(animation.animatedValue as Float).let {
					target.radius = it
					target.invalidate()
				}
			}
			else -> (animation.animatedValue as Int).let {
				target.color = it
				target.invalidate()
			}
		}
	}
}
