/*
 * Draws seven day labels in a single row, with columns starting at weekStart, and lets the user
 * toggle each day by tapping it. Selection is stored per calendar day in selectedDays, indexed by
 * DayOfWeek.ordinal, and isDaySelected maps each column to that day. onMeasure asks for one row of
 * seven fixed-width columns plus padding. onLayout derives the cell size and highlight radius that
 * onDraw and onTouchEvent both depend on, so touches map to columns only after a layout pass.
 * onDraw joins adjacent selected days into one continuous pill. onTouchEvent flips the tapped day
 * in place, reports the same array through onSelectionChanged, and redraws.
 */
package app.daily_tasks.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.daily_tasks.R
import app.daily_tasks.util.AppUtils
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.min

/**
 * A custom view that renders a seven-day horizontal selection widget for repeat scheduling.
 */
class RepeatWeekView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    /**
     * rowHeight and columnWidth are the preferred cell sizes read from resources, used by
     * onMeasure. maxRadius caps the highlight radius computed in onLayout.
     */
    private val rowHeight: Int
    private val columnWidth: Int
    private val maxRadius: Int
    private val defaultTextColor: Int
    private val selectedTextColor: Int
    private val textPaint: TextPaint = TextPaint()
    private val fillPaint: Paint = Paint()
    /**
     * These stay 0 until the first onLayout with changed bounds, so touches are ignored and
     * nothing is highlighted before then.
     */
    private var contentWidth = 0
    private var contentHeight = 0
    private var cellWidth = 0
    private var cellHeight = 0
    private var radius = 0

    /** Boolean array denoting if a given day (indexed by [DayOfWeek.ordinal], Monday=0) is tagged. */
    var selectedDays: BooleanArray = BooleanArray(7)
        set(value) {
            // Arrays of any length other than 7 are dropped silently. The view stores the caller's
            // array itself, and onTouchEvent later writes into that same array.
            if (value.size != 7) return
            field = value
            invalidate()
        }

    /** Day shown in the first column. */
    var weekStart: DayOfWeek = DayOfWeek.MONDAY
        set(value) {
            // The selection needs no remapping because it is keyed by day, not column. For
            // example, with SUNDAY first, Monday's flag (ordinal 0) is drawn in column 1.
            field = value
            invalidate()
        }

    /** Emitted when a day toggle is triggered. */
    var onSelectionChanged: ((BooleanArray) -> Unit)? = null

    init {
        val res = context.resources
        defaultTextColor = ContextCompat.getColor(context, R.color.grey_4)
        selectedTextColor = AppUtils.resolveThemeColor(context, R.attr.colorThemeToneDarker)
        val pillColor = ContextCompat.getColor(context, R.color.weekpicker_pill)
        val textSize = res.getDimensionPixelSize(R.dimen.weekpicker_text_size)

        textPaint.apply {
            isAntiAlias = true
            this.textSize = textSize.toFloat()
            textAlign = Paint.Align.CENTER
            typeface = AppUtils.loadTypeface(context, 2)
            style = Paint.Style.FILL
            color = defaultTextColor
        }

        fillPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = pillColor
        }

        // onMeasure uses these three dimensions for the preferred size and onLayout uses them for
        // the cell height and radius cap.
        rowHeight = res.getDimensionPixelSize(R.dimen.weekpicker_row_height)
        columnWidth = res.getDimensionPixelSize(R.dimen.weekpicker_width)
        maxRadius = res.getDimensionPixelSize(R.dimen.weekpicker_radius_max)
    }

    /** Checks if the day at position [index] is tagged. */
    fun isDaySelected(index: Int): Boolean {
        // Out-of-range positions count as unselected, so onDraw can ask about columns -1 and 7
        // when checking the neighbours of the first and last columns.
        if (index < 0 || index >= 7) return false
        // DayOfWeek.plus wraps around the week. For example, weekStart SATURDAY with index 2 gives
        // MONDAY, which reads slot 0.
        return selectedDays[weekStart.plus(index.toLong()).ordinal]
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (!changed) return
        val w = right - left - paddingLeft - paddingRight
        val h = bottom - top - paddingTop - paddingBottom
        // A changed layout with the same content size keeps the previously derived cell values.
        if (contentWidth == w && contentHeight == h) return

        contentWidth = w
        contentHeight = h
        // The ratio scales the resource row height by how much of the measured content height was
        // actually granted. For example, 48 px measured but 24 px laid out gives a ratio of 0.5,
        // so cellHeight becomes rowHeight / 2.
        val ratio = contentHeight.toFloat() / (measuredHeight - paddingTop - paddingBottom)
        cellHeight = (rowHeight * ratio).toInt()
        // Integer division leaves the remainder unused at the right. For example, 300 / 7 = 42, so
        // 6 px are left over.
        cellWidth = contentWidth / 7
        // The highlight may spill into the padding: horizontally by the smaller side padding,
        // vertically by the bottom padding. The result is then capped at maxRadius.
        val maxR = min(cellWidth / 2 + min(paddingLeft, paddingRight), cellHeight / 2 + paddingBottom)
        radius = min(maxRadius, maxR)
    }

    override fun onDraw(canvas: Canvas) {
        val offsetX = paddingLeft.toFloat()
        val offsetY = paddingTop.toFloat()
        // All drawing below uses content coordinates, and the translation is undone at the end of
        // the method.
        canvas.translate(offsetX, offsetY)

        // ascent() is negative, so mid is negative. Drawing the baseline at centerY - mid
        // therefore centres the glyph height on the cell centre.
        val fontHeight = textPaint.descent() + textPaint.ascent()
        val mid = fontHeight / 2f
        val centerY = cellHeight / 2f

        for (i in 0 until 7) {
            val cx = i.toFloat() * cellWidth + cellWidth / 2f
            val selected = isDaySelected(i)

            // The shape depends on the neighbouring columns. An isolated day gets a circle, and a
            // day with selected days on both sides gets a full-width band. A day with only a left
            // neighbour extends from the cell's left edge and is rounded on the right. A day with
            // only a right neighbour is the mirror image. Together these form one pill across a
            // run of days.
            if (selected) {
                val pill = isDaySelected(i - 1)
                val next = isDaySelected(i + 1)
                val r = radius.toFloat()

                if (!pill && !next) {
                    canvas.drawCircle(cx, centerY, r, fillPaint)
                } else if (pill && next) {
                    canvas.drawRect(i.toFloat() * cellWidth, centerY - r, i.toFloat() * cellWidth + cellWidth, centerY + r, fillPaint)
                } else if (pill) {
                    val rounded = Path()
                    val bounds = RectF(i.toFloat() * cellWidth, centerY - r, cx + r, centerY + r)
                    // The radii pairs run top-left, top-right, bottom-right, bottom-left, so this
                    // rounds only the two right corners.
                    rounded.addRoundRect(bounds, floatArrayOf(0f, 0f, r, r, r, r, 0f, 0f), Path.Direction.CW)
                    canvas.drawPath(rounded, fillPaint)
                } else if (next) {
                    val rounded = Path()
                    val bounds = RectF(cx - r, centerY - r, i.toFloat() * cellWidth + cellWidth, centerY + r)
                    rounded.addRoundRect(bounds, floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r), Path.Direction.CW)
                    canvas.drawPath(rounded, fillPaint)
                }
            }

            textPaint.color = if (selected) selectedTextColor else defaultTextColor
            val dayOfWeek = weekStart.plus(i.toLong())
            val label = dayOfWeek.getDisplayName(
                TextStyle.NARROW,
                AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
            )
            canvas.drawText(label, cx, centerY - mid, textPaint)
        }

        canvas.translate(-offsetX, -offsetY)
    }

    /** Toggles the day under the pointer when the touch is released. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the release acts. Returning true for every event keeps the following events of the
        // gesture coming to this view.
        if (event.action == MotionEvent.ACTION_UP) {
            val x = (event.x + 0.5f).toInt()
            val y = (event.y + 0.5f).toInt()
            var index = -1
            // Points in the padding, or any point before a layout has set the content size, leave
            // index at -1.
            if (x - paddingLeft in 0..<contentWidth && y - paddingTop in 0..<contentHeight) {
                // Column from x. For example, with contentWidth 350 and x 120 inside the content,
                // 120 * 7 / 350 = 2.
                val row = (x - paddingLeft) * 7 / contentWidth
                // A point within the first cellHeight adds 0. A point lower than that adds at
                // least 7, which pushes the result out of 1..7 so it is rejected.
                val col = (y - paddingTop) / cellHeight * 7
                // The +1 keeps 0 free to mean no hit. Valid hits are 1..7 and map back to column
                // index - 1.
                val result = row + col + 1
                if (result in 1..<8) {
                    index = result
                }
            }
            if (index > 0) {
                // The flag is flipped in place in the array that the selectedDays setter stored.
                selectedDays[weekStart.plus((index - 1).toLong()).ordinal] = !selectedDays[weekStart.plus((index - 1).toLong()).ordinal]
                // The listener receives the view's own array, not a copy.
                onSelectionChanged?.invoke(selectedDays)
                invalidate()
            }
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The preferred size is one row and seven columns plus padding. resolveSize lets an exact
        // or at-most spec from the parent override it.
        val height = paddingTop + rowHeight + paddingBottom
        val width = paddingStart + columnWidth * 7 + paddingEnd
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }
}
