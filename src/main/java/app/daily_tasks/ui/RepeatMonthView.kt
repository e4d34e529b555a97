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
import app.daily_tasks.R
import app.compat.ColorCompat
import app.daily_tasks.util.AppUtils
import kotlin.math.min

/**
 * Grid of the days 1-31 plus a last day cell, each of which can be toggled.
 */
class RepeatMonthView(context: Context, attrs: AttributeSet) : View(context, attrs) {

  private var textColor: Int = -1
  private var selectedTextColor: Int = -1

  var onSelectionChanged: ((BooleanArray) -> Unit)? = null

  /**
   * Index day - 1 holds days 1-31 and index 31 the last day. The array is kept and changed in
   * place, not copied, so onSelectionChanged receives this same instance.
   */
  var selectedDays: BooleanArray  = BooleanArray(SIZE)
    /**
     * before setting the new set, make sure the size of the array is the expected one
     */
    set(value) {
      // Arrays of any other size are dropped silently, keeping the current selection and skipping
      // the redraw.
      if (value.size != SIZE) return
      field = value
      invalidate()
    }

  private var cellHeight: Int = 0
  private var cellWidth: Int = 0
  private var radius: Int = 0

  private var viewWidth: Int = 0
  private var viewHeight: Int = 0

  private val rowHeightBase: Int
  private val columnWidth: Int
  private val maxRadius: Int

  private val textPaint = TextPaint()
  private val fillPaint = Paint()

  init {
    textColor = ColorCompat.getColor(context, R.color.dark_day)
    selectedTextColor = AppUtils.resolveThemeColor(context, R.attr.colorClock)
    val day = ColorCompat.getColor(context, R.color.highlight)

    val monthTextSize = context.resources.getDimensionPixelSize(R.dimen.month_day_text_size)

    textPaint.isAntiAlias = true
    textPaint.textSize = monthTextSize.toFloat()
    textPaint.textAlign = Paint.Align.CENTER
    textPaint.typeface = AppUtils.loadRubikFont(context, 2)
    textPaint.style = Paint.Style.FILL

    fillPaint.isAntiAlias = true
    fillPaint.style = Paint.Style.FILL
    fillPaint.color = day

    val resources = context.resources
    rowHeightBase = resources.getDimensionPixelSize(R.dimen.calendar_row_height_compact)
    columnWidth = resources.getDimensionPixelSize(R.dimen.calendar_cell_width_compact)
    maxRadius = resources.getDimensionPixelSize(R.dimen.calendar_selection_radius_compact)
  }

  /**
   * Per cell, draws a selection shape that joins selected neighbours, then the number or label on
   * top.
   */
  override fun onDraw(canvas: Canvas) {
    // cells 1-31 are the days of month
    // cell 32 is the LAST DAY label
    var day = 1
    canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

    // Draw day box and number.
    val textY = (textPaint.ascent() + textPaint.descent()) / 2
    var rowCenterY = cellHeight / 2f
    var x = 0

    // Cells 1-32: the 31 day numbers, then the last day label in the fifth row, fourth column.
    while (day < 33) {
      // draw the circle/rectangle
      val cellX = cellWidth * x
      var cellCenterX = cellX + cellWidth / 2f
      // draw the selection state for inner days
      if (selectedDays[day - 1]) {
        // Neighbours are decided by day number, not grid position, so a run crossing a row break
        // reaches the right edge of one row and the left edge of the next.
        if (day == 32) {
          // when day 31 is selected too, join the last day background to it
          if ((day - 2) in selectedDays.indices && selectedDays[day - 2]) {
            val path = Path()
            // Corner radii are x,y pairs for top-left, top-right, bottom-right, bottom-left:
            // square on the left to meet day 31, rounded on the right.
            path.addRoundRect(
                RectF(
                    cellX.toFloat(),
                    rowCenterY - radius,
                    cellCenterX - textPaint.measureText("25") / 2 * 2 + textPaint.measureText(context.getString(R.string.last_day)) + radius,
                    rowCenterY + radius),
                floatArrayOf(
                    0f,
                    0f,
                    radius.toFloat(),
                    radius.toFloat(),
                    radius.toFloat(),
                    radius.toFloat(),
                    0f,
                    0f),
                Path.Direction.CW)
            canvas.drawPath(path, fillPaint)
          } else {
            canvas.drawRoundRect(
                cellCenterX - radius,
                rowCenterY - radius,
                cellCenterX - textPaint.measureText("25") / 2 * 2 + textPaint.measureText(context.getString(R.string.last_day)) + radius,
                rowCenterY + radius,
                radius.toFloat(),
                radius.toFloat(),
                fillPaint)
          }
        } else if (!(day - 2 in selectedDays.indices && selectedDays[day - 2]) &&
            !(day in selectedDays.indices && selectedDays[day])) {
          // if neither the prev day nor the next day is selected, draw an independent circle
          canvas.drawCircle(cellCenterX, rowCenterY, radius.toFloat(), fillPaint)
        } else if (day - 2 in selectedDays.indices && selectedDays[day - 2] && day in selectedDays.indices &&
            selectedDays[day]) {
          // when prev day and next day are both selected, join the days together
          canvas.drawRect(
              cellX.toFloat(), rowCenterY - radius, (cellX + cellWidth).toFloat(),
              rowCenterY + radius, fillPaint)
        } else if (day - 2 in selectedDays.indices && selectedDays[day - 2]) {
          // when prev day is selected, join two of them together
          val path = Path()
          path.addRoundRect(RectF(
              cellX.toFloat(), rowCenterY - radius,
              cellCenterX + radius, rowCenterY + radius),
              floatArrayOf(
                  0f,
                  0f,
                  radius.toFloat(),
                  radius.toFloat(),
                  radius.toFloat(),
                  radius.toFloat(),
                  0f,
                  0f),
              Path.Direction.CW)
          canvas.drawPath(path, fillPaint)
        } else if (day in selectedDays.indices && selectedDays[day]) {
          // when next day is selected, join two of them together
          val path = Path()
          // Rounded on the left, square on the right where it meets the next band; for day 31 the
          // next cell is the last day.
          path.addRoundRect(RectF(
              cellCenterX - radius, rowCenterY - radius,
              cellX + cellWidth.toFloat(), rowCenterY + radius),
              floatArrayOf(
                  radius.toFloat(),
                  radius.toFloat(),
                  0f,
                  0f,
                  0f,
                  0f,
                  radius.toFloat(),
                  radius.toFloat()),
              Path.Direction.CW)
          canvas.drawPath(path, fillPaint)
        }
      }

      // draw the text for all days
      textPaint.color = if (selectedDays[day - 1]) selectedTextColor else textColor
      // center align for number label, left align for the tailing last day text
      textPaint.textAlign = if (day == 32) Paint.Align.LEFT else Paint.Align.CENTER
      // when it's the last day, we use R.string.last_day to replace the number label
      val dayText = if (day == 32) context.getString(R.string.last_day)  else day.toString()
      // when it's the last day, the cellCenterX should use left align instead of default center
      cellCenterX = if (day == 32) cellCenterX - textPaint.measureText("25") / 2 else cellCenterX
      canvas.drawText(dayText, cellCenterX, rowCenterY - textY, textPaint)
      x++
      if (x == 7) {
        x = 0
        rowCenterY += cellHeight
      }
      day++
    }

    canvas.translate(-paddingLeft.toFloat(), -paddingTop.toFloat())
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    if (!changed) return

    val newViewWidth = right - left - paddingLeft - paddingRight
    val newViewHeight = bottom - top - paddingTop - paddingBottom
    if (viewWidth == newViewWidth && viewHeight == newViewHeight) return

    viewWidth = newViewWidth
    viewHeight = newViewHeight
    val ratio = newViewHeight.toFloat() / (measuredHeight - paddingTop - paddingBottom)
    // There is no header row, so every row is a day row of cellHeight.
    cellHeight = (ratio * rowHeightBase).toInt()
    cellWidth = newViewWidth / 7
    // Same cap as in the circles: maxRadius, half a cell plus the smaller side padding, or half a
    // row plus the bottom padding.
    radius =
        min(maxRadius,
            min(
                cellWidth / 2 + min(paddingLeft, paddingRight),
                cellHeight / 2 + paddingBottom))
  }

  /**
   * 32 cells need ceil(32 / 7) = 5 rows of 7 columns.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // 5 rows
    val preferredHeight = rowHeightBase * 5 + paddingTop + paddingBottom
    // 7 columns
    val preferredWidth = columnWidth * 7 + paddingStart + paddingEnd

    val measuredWidth = View.resolveSize(preferredWidth, widthMeasureSpec)
    val measuredHeight = View.resolveSize(preferredHeight, heightMeasureSpec)
    setMeasuredDimension(measuredWidth, measuredHeight)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_UP) {
      val touchedX = (event.x + 0.5f).toInt()
      val touchedY = (event.y + 0.5f).toInt()
      var clickedDay = -1
      if (touchedX >= paddingLeft &&
          touchedX < viewWidth + paddingLeft &&
          touchedY >= paddingTop &&
          touchedY < viewHeight + paddingTop) {
        // first 31 days for 1 - 31 days in month
        // cells 32 - 35 for the LAST DAY label
        val day =
            7 * ((touchedY - paddingTop) / cellHeight) +
                (touchedX - paddingLeft) * 7 / viewWidth +
                1
        // Cells 32-35 are the rest of the last row under the label, so any of them toggles the
        // last day. Example: fifth row, sixth column gives 28 + 5 + 1 = 34, mapped to 32.
        clickedDay =
            if (day in 1..31) day else if (day in 32..35) 32 else -1
      }
      if (clickedDay > 0) {
        // Toggles in place and hands the callback the internal array itself.
        selectedDays[clickedDay - 1] = !selectedDays[clickedDay - 1]
        onSelectionChanged?.invoke(selectedDays)
        invalidate()
      }
    }
    // Consuming every event, ACTION_DOWN included, keeps the toggling ACTION_UP coming to this
    // view.
    return true
  }

  companion object {
    // 31 days of the month plus 1 for the last day
    private const val SIZE = 31 + 1
  }
}
