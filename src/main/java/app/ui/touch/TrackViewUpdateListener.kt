/*
 * Writes each frame's value to one TrackView property chosen by kind, then redraws. Kinds 0 and 4
 * set pressRadius, 1 and 3 set knobState.scale, 2 sets knobState.position, and any other kind sets
 * releaseRadius. Kind 2 needs an Int animator and the rest need Float, or the cast throws.
 */
package app.ui.touch

import android.animation.ValueAnimator
import app.daily_tasks.ui.TrackView

/*
 * Updates specific attributes of the [TrackView].
 */
class TrackViewUpdateListener(
	val view: TrackView,
	val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animation: ValueAnimator) {
		when (kind) {
			0 -> {
				view.pressRadius = (animation.animatedValue as Float)
				view.invalidate()
			}
			1 -> {
				view.knobState.scale = (animation.animatedValue as Float)
				view.invalidate()
			}
			2 -> {
				view.knobState.position = (animation.animatedValue as Int)
				view.invalidate()
			}
			3 -> {
				view.knobState.scale = (animation.animatedValue as Float)
				view.invalidate()
			}
			4 -> {
				view.pressRadius = (animation.animatedValue as Float)
				view.invalidate()
			}
			else -> {
				view.releaseRadius = animation.animatedValue as Float
				view.invalidate()
			}
		}
	}
}
