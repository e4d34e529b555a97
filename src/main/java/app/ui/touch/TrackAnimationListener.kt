package app.ui.touch

import android.animation.ValueAnimator
import app.daily_tasks.ui.TrackView

/*
 * Moves the scroll state of a [TrackView] while an animation runs from [beginValue] to [endValue].
 */
class TrackAnimationListener(
	val beginValue: Int,
	val endValue  : Int,
	val view: TrackView,
	val initialOffset: Int,
	val offsetMultiplier: Int,
) : ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animation: ValueAnimator) {
		// animated fractional value
		// range [0, 1]
		val fraction = (animation.animatedValue as Int - beginValue) / (endValue - beginValue).toFloat()
		
		// For example, begin 0, end 10 and value 5 give fraction 0.5. With viewWidth 400,
		// multiplier 2 and offset 10, the offset becomes 0.5 × 2 × 100 + 10 = 110.
		view.scrollState.offset = (fraction * offsetMultiplier * (view.viewWidth / 4) + initialOffset).toInt()
		view.scrollState.bendY = (animation.animatedValue as Int)
		view.invalidate()
	}
}
