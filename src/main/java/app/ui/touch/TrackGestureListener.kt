/*
 * Turns gestures on a TrackView into calls on its onActionListener. Taps are forwarded, and a
 * mostly horizontal fling becomes a signed step count passed to onStep and animateScroll.
 */
package app.ui.touch

import android.view.GestureDetector
import android.view.MotionEvent
import app.daily_tasks.ui.TrackView
import kotlin.math.atan2

/*
 * Simple gesture listener that handles touch events on the [TrackView].
 */
class TrackGestureListener(
	val view: TrackView
) : GestureDetector.SimpleOnGestureListener() {
	override fun onDown(event: MotionEvent): Boolean = true
	
	override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
		view.onActionListener?.onSingleTap()
		return true
	}
	
	override fun onDoubleTap(event: MotionEvent): Boolean {
		view.onActionListener?.onDoubleTap()
		return true
	}
	
	override fun onFling(
		e1: MotionEvent?,
		e2: MotionEvent,
		velocityX: Float,
		velocityY: Float,
	): Boolean {
		// Gives the angle with 0 pointing right and 180 pointing left. For example, e1 (0,0) and
		// e2 (-100,0) give 360, then 180. A null e1 counts as (0,0).
		val direction = (atan2(((e1?.y ?: 0f) - e2.y).toDouble(), (e2.x - (e1?.x ?: 0f)).toDouble()) + Math.PI) * 180 / Math.PI
		val angle = (direction + 180) % 360
		
		val maxInterpolator = view.maxVelocity
		val velocity = when {
			velocityX > maxInterpolator -> maxInterpolator
			velocityX < -maxInterpolator -> -maxInterpolator
			else -> velocityX
		}
		
		// For example, velocityX 2500 over flingVelocity 1000 truncates to 2, so the step is 3
		// rightward. A value of -2500 gives -3 leftward.
		val velocityMagnitude = (velocity / view.flingVelocity).toInt()
		
		// Flings within 45° of vertical match no range and return false.
		when (angle) {
			in 0.0..45.0,
			in 315.0..360.0 -> (velocityMagnitude + 1).let {
				view.onActionListener?.onStep(it)
				view.animateScroll(it)
				return true
			}
			
			in 135.0..225.0 -> (velocityMagnitude - 1).let {
				view.onActionListener?.onStep(it)
				view.animateScroll(it)
				return true
			}
		}
		
		return false
	}
}
