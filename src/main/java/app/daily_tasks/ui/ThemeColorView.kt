package app.daily_tasks.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.daily_tasks.util.AppUtils

/**
 * A custom view that draws a rounded color swatch for a theme.
 */
class ThemeColorView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    /**
     * The dp sizes are converted to pixels once, at construction.
     */
    private val minRadius: Float = AppUtils.dpToPx(context, 8).toFloat()
    private val maxSize: Float = AppUtils.dpToPx(context, 30).toFloat()
    private val padding: Float = AppUtils.dpToPx(context, 6).toFloat()
    private val paint = Paint()
    var animator: ValueAnimator? = null
    /**
     * A negative progress draws the static swatch; otherwise progress is used as the corner
     * radius.
     */
    var progress: Float = -1f

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    /**
     * Updates the color of the swatch, if given, and clears the animated corner radius.
     */
    fun applyColor(color: Int?) {
        if (color != null) {
            paint.color = color
        }
        // The reset makes the next draw use the static swatch, even when no new color is given.
        this.progress = -1.0f
        this.invalidate()
    }

    /**
     * Draws the swatch, shrinking it with the animated corner radius while [progress] is set.
     */
    override fun onDraw(canvas: Canvas) {
        if (this.progress >= 0) {
            // The inset grows linearly from padding as progress runs from minRadius up to half the
            // height; e.g. height 100, minRadius 8: progress 8 gives padding, and progress 50
            // gives padding + maxSize.
            val offset = this.padding + ((this.progress - minRadius) / ((this.height / 2) - minRadius)) * this.maxSize
            // Width is derived from height as well, so the swatch is always a square anchored at
            // the top-left.
            canvas.drawRoundRect(offset, offset, (this.height.toFloat() - offset), (this.height.toFloat() - offset), this.progress, this.progress, this.paint)
        } else {
            // A static square inset by padding on every side, with minRadius corners.
            canvas.drawRoundRect(padding, padding, (this.height.toFloat() - padding), (this.height.toFloat() - padding), this.minRadius, this.minRadius, this.paint)
        }
    }

    // The animated corner radius, under the name the app theme screen uses
    var radius: Float
        get() = progress
        set(value) {
            progress = value
        }
}
