package app.daily_tasks.actions

// Kinds of ElevationAnimatorUpdateListener left out of the build; the class is in src/main/java (same path). Move a kind's
// branch there (with the imports it needs) once its screen compiles.

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.fragment.app.Fragment
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.StepsFragment
import app.style.CardStyle

/**
 * kind 0 drives a RoutinesFragment app bar and any other kind a StepsFragment; target must match
 * kind or the cast throws.
 */
internal class ElevationAnimatorUpdateListener(
    private val target: Fragment,
    private val colorEvaluator: CardStyle,
    private val startColor: Int,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
        }
    }

}
