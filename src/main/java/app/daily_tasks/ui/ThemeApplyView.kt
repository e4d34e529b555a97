package app.daily_tasks.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils

/**
 * A custom view that draws a growing circle or a full fill in the paint's color while a theme is applied.
 */
class ThemeApplyView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    /**
     * A negative radius means no circle; while the radius is non-negative, the circle takes
     * precedence over the full fill.
     */
    var radius: Float = -1f
    /**
     * The full fill is drawn only for non-negative values; -1 is the unset value.
     */
    var color: Int = -1
    val paint = Paint()
    var centerX = 0f
    var centerY = 0f
    var listener: ((Boolean) -> Unit)? = null
    var expandAnimator: ValueAnimator? = null
    var fadeAnimator: ValueAnimator? = null

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    /**
     * Draws the circle while a radius is set, otherwise fills the view with the blended paint color.
     */
    override fun onDraw(canvas: Canvas) {
        if (this.radius >= 0) {
            canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint)
        } else if (this.color >= 0) {
            // Fills the whole view with paint.color at alpha color.
            canvas.drawColor(ColorUtils.setAlphaComponent(this.paint.color, this.color))
        }
    }

    // The fade that follows the reveal, under the name the app theme screen uses
    var collapseAnimator: ValueAnimator?
        get() = fadeAnimator
        set(value) {
            fadeAnimator = value
        }
}
