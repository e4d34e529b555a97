/*
 * Copies an animator's Float value, scaled by 255, into the alpha of the app bar background; 0.5
 * gives 127 after truncation. Both index branches do the same, and a null background is skipped.
 */
package app.daily_tasks.actions

import android.animation.ValueAnimator
import app.daily_tasks.ui.fragments.SpaceFragment

class SpaceAlphaUpdateListener(val fragment: SpaceFragment, val index: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) { when(index){
        0->fragment.binding.appBar.background?.alpha = ((valueAnimator.animatedValue as Float) * 255).toInt()
        else->fragment.binding.appBar.background?.alpha = ((valueAnimator.animatedValue as Float) * 255).toInt()
    }
    }
}
