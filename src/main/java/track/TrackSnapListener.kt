package track

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.daily_tasks.ui.TrackView

/** At the end of a scroll the bend has reached an edge: the next scroll in the same direction runs back. */
class TrackSnapListener(val view: TrackView, val velocity: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.pendingFlip = true
        view.invalidate()
    }
}
