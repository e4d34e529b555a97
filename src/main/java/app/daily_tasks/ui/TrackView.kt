/*
 * Draws a field of chevron-shaped diagonal lines across the view, with a cradle outline cut out of
 * it, plus two press circles and a knob. updateWave must run before anything is drawn, because
 * onDraw paints only once trackPath exists. onLayout must set viewHeight before animateScroll can
 * time its animation. The pattern's horizontal phase (scrollState.offset), the height of its bend
 * (scrollState.bendY), the circle radii and knobState are public mutable state. The view passes
 * itself to TrackGestureListener and to the listeners on its scroll animator. animateScroll runs a
 * spring animation toward one edge, and the direction flag it reads can also be flipped through
 * pendingFlip on the next draw.
 */
package app.daily_tasks.ui

import app.daily_tasks.R
import anim.SpringInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.graphics.Shader
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.model.FabCradleParams
import model.KnobState
import model.ScrollState
import track.TrackActionListener
import app.ui.touch.TrackAnimationListener
import app.ui.touch.TrackAnimatorListener
import app.ui.touch.TrackGestureListener
import track.TrackSnapListener
import app.daily_tasks.util.AppUtils
import kotlin.math.atan
import kotlin.math.sqrt

/**
 * A custom view drawing a diagonal line pattern around a cut-out cradle, driven by gestures.
 */
class TrackView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    /**
     * stepSize is the horizontal spacing between neighbouring lines. circleRadius is the base that
     * pressRadius, releaseRadius and knobState.scale multiply.
     */
    private val stepSize: Int = AppUtils.dpToPx(context, 16)
    private val circleRadius: Float = AppUtils.dpToPx(context, 22).toFloat()
    val maxVelocity: Float = AppUtils.dpToPx(context, 7999).toFloat()
    val flingVelocity: Float = AppUtils.dpToPx(context, 2000).toFloat()
    private val strokeWidth: Float = AppUtils.dpToPx(context, 2).toFloat()
    val edgeMargin: Int = AppUtils.dpToPx(context, 50)
    /**
     * These offsets position the knob relative to the press-circle centre in onDraw.
     */
    private val knobOffset: Int = AppUtils.dpToPx(context, 40)
    private val circleOffset: Int = AppUtils.dpToPx(context, 100)
    private val knobPadding: Int = AppUtils.dpToPx(context, 10)
    /**
     * flipped decides which velocity sign counts as targeted in animateScroll. It toggles when a
     * new scroll interrupts a running one and when pendingFlip is consumed.
     */
    private var flipped = true

    private var patternEnabled = true

    /** Outline clipped out of the track, built by [updateWave]. */
    private var trackPath: Path? = null
    /**
     * pendingFlip is consumed at the end of the next onDraw that has a trackPath.
     */
    var pendingFlip = false
    var snapAnimator: ValueAnimator? = null
    var scrollAnimator: ValueAnimator? = null
    var settleAnimator: ValueAnimator? = null
    var bounceAnimator: ValueAnimator? = null
    private val gradientEndColor: Int = ContextCompat.getColor(context, R.color.track_line)
    private val strokePaint: Paint
    private val fillPaint: Paint
    val scrollState: ScrollState
    val knobState: KnobState
    /**
     * scrollUp chooses which way the chevrons lean in onDraw.
     */
    private var scrollUp = true
    private val patternPath = Path()
    /**
     * Values of 0 or below hide the corresponding circle. Positive values are multiples of
     * circleRadius.
     */
    var pressRadius = -1f
    var releaseRadius = -1f
    var viewWidth = 0
    private var viewHeight = 0

    /** Listener notified of the track's actions. */
    var onActionListener: TrackActionListener? = null
    private val gestureDetector: GestureDetector

    /**
     * The knob starts hidden, with -1 for its position and scale.
     */
    init {
        val scroll = ScrollState()
        scroll.offset = 0
        scroll.bendY = 0
        this.scrollState = scroll
        val knob = KnobState()
        knob.position = -1
        knob.scale = -1.0f
        knob.mirrored = false
        knob.visible = false
        this.knobState = knob
        // Round joins soften the corner each chevron makes at bendY.
        strokePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = this@TrackView.strokeWidth
            strokeJoin = Paint.Join.ROUND
            isAntiAlias = true
        }
        fillPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.track_fill)
        }
        gestureDetector = GestureDetector(context, TrackGestureListener(this))
    }

    /** Whether any of the track's animators has been started. */
    fun isAnimating(): Boolean =
        scrollAnimator?.isStarted == true ||
            snapAnimator?.isStarted == true ||
            settleAnimator?.isStarted == true ||
            bounceAnimator?.isStarted == true

    /**
     * Builds the cradle-shaped outline that is clipped out of the track.
     */
    fun updateWave(params: FabCradleParams, mode: Int) {
        // This uses the same mode rule as setParam, so rebuilding the cradle also resets whether
        // the pattern is shown.
        patternEnabled = mode == 2
        val path = Path()
        // horizontalRadius is half the fab diameter plus the margin on both sides.
        val horizontalRadius = (params.fabDiameter + params.cradleMargin * 2.0f) / 2.0f
        // The cradle's centre uses integer division. For example, width 400 and circleOffset 100
        // give 250.
        val startX = (width + circleOffset) / 2
        val verticalRadius = horizontalRadius + params.topCornerRadius
        // halfLength is the other leg of a right triangle with hypotenuse verticalRadius and leg
        // topCornerRadius. For example, horizontalRadius 36 and topCornerRadius 12 give sqrt(48² −
        // 12²) ≈ 46.5.
        val halfLength = sqrt(verticalRadius * verticalRadius - params.topCornerRadius * params.topCornerRadius)
        val arcLeft = startX - halfLength
        val arcRight = startX + halfLength
        // With the same numbers, atan(46.5 / 12) ≈ 75.5°. This is the sweep of each top corner
        // arc, and the inner arcs are derived from it.
        val sweepAngle = Math.toDegrees(atan((halfLength / params.topCornerRadius).toDouble())).toFloat()
        val outerBoundaryOffset = params.cradleMargin + params.roundedCornerRadius
        val semiWidthDiff = params.roundedCornerRadius * 2.0f + params.cradleMargin
        // The outline runs from the top edge through the left top corner arc and the left lower
        // rounded corner, along the bottom of the cradle, then through the right rounded corner
        // and the right top corner arc, and closes back at the top edge.
        path.moveTo(arcLeft, 0.0f)
        path.arcTo(arcLeft - params.topCornerRadius, 0.0f, arcLeft + params.topCornerRadius, params.topCornerRadius * 2.0f, 270.0f, sweepAngle, false)
        path.arcTo(startX - horizontalRadius, -outerBoundaryOffset, startX - horizontalRadius + semiWidthDiff, outerBoundaryOffset, 180.0f - (90 - sweepAngle + 1.75f), (2.0f * (90 - sweepAngle + 1.75f) - 180.0f) / 2.0f, false)
        path.lineTo(startX + horizontalRadius - (params.cradleMargin / 2.0f + params.roundedCornerRadius), outerBoundaryOffset)
        path.arcTo(startX + horizontalRadius - semiWidthDiff, -outerBoundaryOffset, startX + horizontalRadius, outerBoundaryOffset, 90.0f, (90 - sweepAngle + 1.75f) - 90, false)
        path.arcTo(arcRight - params.topCornerRadius, 0.0f, arcRight + params.topCornerRadius, params.topCornerRadius * 2.0f, 270 - sweepAngle, sweepAngle, false)
        path.close()
        // onDraw clips this path out of the pattern.
        trackPath = path
        invalidate()
    }

    /**
     * Animates the bend of the line pattern towards one edge; [velocity] sets the direction and speed.
     */
    fun animateScroll(velocity: Int) {
        var margin: Int
        if (patternEnabled) {
            // A scroll that interrupts a running one reverses direction before the new target is
            // chosen.
            if (scrollAnimator != null && scrollAnimator!!.isRunning) {
                flipped = !flipped
            }
            val startX = scrollState.offset
            val startY = scrollState.bendY
            // end() jumps the old animator to its final value and runs its end listeners before
            // the start values are reused.
            scrollAnimator?.end()
            val targeted = (flipped && velocity > 0) || (!flipped && velocity < 0)
            // A bend strictly inside the view continues from where it is. Otherwise the animation
            // starts at the edge opposite the target. For example, with viewHeight 200, targeted
            // true and bendY 0, it runs from 0 to 200.
            margin = if (startY in 1..<viewHeight) {
                startY
            } else {
                if (targeted) 0 else viewHeight
            }
            val finishY = if (targeted) viewHeight else 0
            scrollAnimator = ValueAnimator.ofInt(margin, finishY)
            // The duration is the fraction of the height still to travel times a base chosen by
            // |velocity|. For example, from 50 to 200 of 200 at |velocity| 2 gives 150 / 200 × 400
            // = 300 ms.
            scrollAnimator?.setDuration(
                (
                    Math.abs(
                        finishY - margin
                    ).toFloat() / viewHeight * when (Math.abs(velocity)) {
                    1 -> 500.0f
                    2 -> 400.0f
                    3 -> 300.0f
                    else -> 200.0f
                }
                    ).toLong()
            )
            scrollAnimator?.setInterpolator(SpringInterpolator())
            // These listeners get the animation range, the view, the starting offset and the
            // velocity, and are attached before start().
            scrollAnimator?.addUpdateListener(
                TrackAnimationListener(
                    margin,
                    finishY,
                    this,
                    startX,
                    velocity
                )
            )
            scrollAnimator?.addListener(TrackSnapListener(this, velocity))
            scrollAnimator?.addListener(
                TrackAnimatorListener(
                    this,
                    5
                )
            )
            scrollAnimator?.start()
        }
    }


    /**
     * Draws the line pattern outside the cut-out, then the press circles and the knob.
     */
    override fun onDraw(canvas: Canvas) {
        // Until updateWave has built a path, nothing at all is drawn.
        val path = trackPath
        if (path != null) {
            // Everything below is confined to the view and excludes the cradle outline.
            canvas.clipRect(0, 0, width, height)
            canvas.clipPath(path, Region.Op.DIFFERENCE)
            if (patternEnabled) {
                patternPath.reset()
                // The offset is shifted by whole steps so the pattern's phase stays the same. For
                // example, width 400, step 16 and offset 520 give diff (520 − 200) / 16 = 20, so
                // the offset becomes 200.
                if (scrollState.offset > width + height) {
                    val diff = ((scrollState.offset - width / 2) / stepSize)
                    scrollState.offset -= diff * stepSize
                } else if (scrollState.offset < -height) {
                    val diff = ((0 - scrollState.offset) / stepSize)
                    scrollState.offset += diff * stepSize
                }
                // This pass draws lines from the offset rightward past the right edge by up to the
                // view height, so lines that lean across the view still reach the visible area.
                val progression = (scrollState.offset until width + height) step stepSize
                val stroke = strokeWidth
                var index = progression.first
                val last = progression.last
                val step = progression.step
                // The loop walks the progression by hand and skips empty ranges.
                if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                    while (true) {
                        val startX: Float
                        val endX: Float
                        val endY: Float
                        // Each line rises at 45° from just below the bottom edge to (index,
                        // bendY), then continues at 45° the other way to just above the top.
                        // Ending a stroke width past both edges keeps the line ends outside the
                        // view.
                        if (scrollUp) {
                            startX = index.toFloat() - (height.toFloat() - scrollState.bendY)
                            endX = index.toFloat() - scrollState.bendY.toFloat()
                            endY = -stroke
                        } else {
                            startX = index.toFloat() + (height.toFloat() - scrollState.bendY)
                            endX = index.toFloat() + scrollState.bendY.toFloat()
                            endY = -stroke
                        }
                        patternPath.moveTo(startX, height.toFloat() + stroke)
                        patternPath.lineTo(index.toFloat(), scrollState.bendY.toFloat())
                        patternPath.lineTo(endX, endY)
                        if (index == last) break
                        index += step
                    }
                }
                // Lines from the current offset back to the left edge.
                val lowerBound = -height
                // This second pass walks from the offset leftward, down to just above −height,
                // covering lines that start left of the view but lean into it.
                val descending = if (lowerBound >= Int.MAX_VALUE) IntRange.EMPTY else scrollState.offset downTo lowerBound + 1
                val backward = descending step stepSize
                index = backward.first
                val end = backward.last
                val step3 = backward.step
                if ((step3 > 0 && index <= end) || (step3 < 0 && end <= index)) {
                    while (true) {
                        val startX: Float
                        val endX: Float
                        val endY: Float
                        if (scrollUp) {
                            startX = index.toFloat() - (height.toFloat() - scrollState.bendY)
                            endX = index.toFloat() - scrollState.bendY.toFloat()
                            endY = -stroke
                        } else {
                            startX = index.toFloat() + (height.toFloat() - scrollState.bendY)
                            endX = index.toFloat() + scrollState.bendY.toFloat()
                            endY = -stroke
                        }
                        patternPath.moveTo(startX, height.toFloat() + stroke)
                        patternPath.lineTo(index.toFloat(), scrollState.bendY.toFloat())
                        patternPath.lineTo(endX, endY)
                        if (index == end) break
                        index += step3
                    }
                }
                // All lines are drawn in one call with the horizontal gradient set in onLayout.
                canvas.drawPath(patternPath, strokePaint)
            }
            // Both circles share a centre at half the cradle's centre x, so each radius alone
            // decides their size.
            if (pressRadius > 0f) canvas.drawCircle(
                (width + circleOffset) / 4f,
                height / 2f,
                pressRadius * circleRadius,
                fillPaint
            )
            if (releaseRadius > 0f) canvas.drawCircle(
                (width + circleOffset) / 4f,
                height / 2f,
                releaseRadius * circleRadius,
                fillPaint
            )
            // The knob's x offset is measured from the circle centre, with position added when
            // mirrored and subtracted otherwise.
            if (knobState.visible) canvas.drawCircle(
                (width + circleOffset) / 4f + if (knobState.mirrored) (-knobOffset + knobState.position) else (knobPadding - knobState.position),
                height / 2f,
                knobState.scale * circleRadius,
                fillPaint
            )
            // The flip takes effect only after this frame is drawn, and only on frames where
            // trackPath exists.
            if (pendingFlip) {
                flipped = !flipped
                pendingFlip = false
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (!changed) return
        viewWidth = right - left
        viewHeight = bottom - top
        // The gradient fades from the line colour at the left edge to fully transparent at the
        // right.
        strokePaint.shader = LinearGradient(0f, 0f, viewWidth.toFloat(), 0f, gradientEndColor, 0, Shader.TileMode.CLAMP)
    }

    /**
     * Forwards touches to the gesture detector and keeps the parent from intercepting them.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch stops the parent from intercepting the gesture, so scrolling parents never
        // take it over.
        parent.requestDisallowInterceptTouchEvent(true)
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Shows the line pattern only when [mode] is 2.
     */
     fun setParam(mode: Int) {
        // Only the pattern visibility changes here. The cradle outline stays as updateWave built
        // it.
        patternEnabled = mode == 2
        invalidate()
    }

    /** The cradle update under the name the navigation-gestures screen calls it by. */
    fun updateCradle(params: FabCradleParams, mode: Int) = updateWave(params, mode)
}
