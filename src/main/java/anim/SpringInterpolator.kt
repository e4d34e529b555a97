package anim

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

/** A spring: overshoots the end value and settles on it in damped swings. */
class SpringInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float =
        (2.0.pow(-10.0 * input) * sin((input - 0.1) * (2 * PI) / 0.4) + 1).toFloat()
}
