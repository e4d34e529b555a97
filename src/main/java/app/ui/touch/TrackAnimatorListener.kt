package app.ui.touch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.daily_tasks.ui.TrackView

/**
 * Ends a TrackView animation by [kind]: 0 and 4 hide the press circle, 1 the release circle, 2 the knob
 * (3 shows it when its shrink starts); 5 ends a scroll.
 */
class TrackAnimatorListener(val view: TrackView, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (kind == 3) view.knobState.visible = true
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0, 4 -> view.pressRadius = -1f
            1 -> view.releaseRadius = -1f
            2 -> view.knobState.visible = false
        }
        view.invalidate()
    }
}
