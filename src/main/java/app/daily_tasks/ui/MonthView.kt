/*
 * Draws a month as a weekday header above a 7-column, 6-row grid of 42 cells. Leading and trailing
 * cells show the neighbouring months' day numbers in a muted colour. Selected and today days get a
 * filled circle, and marked days get a dot under the number. setState pushes in all state and
 * invalidates. onMeasure asks for the header plus six rows at their resource sizes. onLayout
 * scales those sizes to the real height and derives cell width and circle radius, which onDraw and
 * onTouchEvent both read. A tap is mapped back to a day of the month, reported through
 * onDaySelected and stored as todayDay.
 */
package app.daily_tasks.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.daily_tasks.R
import app.compat.ColorCompat
import androidx.appcompat.app.AppCompatDelegate
import app.daily_tasks.util.AppUtils
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.min

class MonthView(context: Context, attrs: AttributeSet) : View(context, attrs) {

  /**
   * The colour fields hold -1 only until init calls updateColors.
   */
  private var otherMonthColor: Int = -1
  private var dayTextColor: Int = -1
  private var dayColor: Int = -1
  private var selectionColor: Int = -1
  private var highlightColor: Int = -1
  private var backgroundColor: Int = -1
  var onDaySelected: ((Int) -> Unit)? = null

  private val dayLabels = arrayOfNulls<String>(7)
  /**
   * Days of the month (1-based, not cell numbers) that get a dot; null means none.
   */
  private var markedDays: List<Int>? = null

  /**
   * Unscaled pixel sizes from resources, chosen by compactMode; onMeasure uses these.
   */
  private var headerHeight = 0
  private var rowHeight = 0
  private var columnWidth = 0
  private var maxRadius = 0
  private var dotRadius = 0

  /**
   * Layout-scaled sizes written by onLayout; these are what drawing and hit-testing use.
   */
  private var headerOffset = 0
  private var rowPixelHeight = 0
  private var cellWidth = 0
  private var selectionRadius = 0

  private var viewWidth = 0
  private var viewHeight = 0

  private var compactMode = false
  private var darkMode = false
  private var customBackgroundColor = 0

  private var daysInMonth = 31
  private var defaultDaysInMonth = 31
  /**
   * Days of the month; -1 never highlights, because cell -1 + dayOffset is either below 1 or falls
   * in the leading other-month cells, which are tested first.
   */
  private var selectedDay = -1
  private var todayDay = -1
  /**
   * Weekday numbers 1..7 as taken by DayOfWeek.of; startOffset is the weekday of the month's first
   * day.
   */
  private var firstDayOfWeek = 1
  private var startOffset = 1

  private val headerPaint = TextPaint()
  private val dayPaint = TextPaint()
  private val selectionPaint = Paint()
  private val markerPaint = Paint()

  /**
   * Counts the leading cells before day 1 as (startOffset - firstDayOfWeek) wrapped into 0..6. For
   * example, startOffset 1 and firstDayOfWeek 7 give 1 - 7 + 7 = 1.
   */
  private fun getDayOffset(): Int =
      if (startOffset < firstDayOfWeek) startOffset - firstDayOfWeek + 7
      else startOffset - firstDayOfWeek

  /**
   * dayPaint and selectionPaint are recoloured per cell in onDraw, but headerPaint and markerPaint
   * are not, so their colours must be refreshed here.
   */
  private fun updateColors() {
    otherMonthColor = ColorCompat.getColor(context, if (darkMode) R.color.dark_other_month else R.color.dayColor)
    dayTextColor = ColorCompat.getColor(context, if (darkMode) R.color.dark_day_text else R.color.day_text)
    dayColor = ColorCompat.getColor(context, if (darkMode) R.color.dark_day else R.color.day)
    selectionColor = AppUtils.resolveThemeColor(context, R.attr.colorClock)
    highlightColor = ColorCompat.getColor(context, R.color.highlight)
    backgroundColor = if (darkMode) customBackgroundColor else AppUtils.resolveThemeColor(context, android.R.attr.colorBackground)

    headerPaint.color = dayTextColor
    markerPaint.color = selectionColor
  }

  private fun updateDimensions() {
    val resources = context.resources
    headerHeight =
        if (compactMode) resources.getDimensionPixelSize(R.dimen.calendar_header_height_compact)
        else resources.getDimensionPixelSize(R.dimen.calendar_header_height)
    rowHeight =
        if (compactMode) resources.getDimensionPixelSize(R.dimen.calendar_row_height_compact)
        else resources.getDimensionPixelSize(R.dimen.calendar_row_height)
    columnWidth =
        if (compactMode) resources.getDimensionPixelSize(R.dimen.calendar_cell_width_compact)
        else resources.getDimensionPixelSize(R.dimen.calendar_cell_width)
    maxRadius =
        if (compactMode) resources.getDimensionPixelSize(R.dimen.calendar_selection_radius_compact)
        else resources.getDimensionPixelSize(R.dimen.calendar_selection_radius)
    dotRadius = resources.getDimensionPixelSize(R.dimen.calendar_dot_radius)
  }

  fun setState(
      compactMode: Boolean,
      darkMode: Boolean,
      customBackgroundColor: Int,
      daysInMonth: Int,
      defaultDaysInMonth: Int,
      selectedDay: Int,
      todayDay: Int,
      firstDayOfWeek: Int,
      startOffset: Int,
      markedDays: List<Int>?,
  ) {
    // Each expensive refresh runs only when its input changes. New base sizes reach the drawing
    // only after the next onLayout recomputes the scaled fields.
    if (this.compactMode != compactMode) {
      this.compactMode = compactMode
      updateDimensions()
    }
    if (this.darkMode != darkMode) {
      this.darkMode = darkMode
      this.customBackgroundColor = customBackgroundColor
      updateColors()
    }
    this.daysInMonth = daysInMonth
    this.defaultDaysInMonth = defaultDaysInMonth
    this.selectedDay = selectedDay
    this.todayDay = todayDay
    if (this.firstDayOfWeek != firstDayOfWeek) {
      this.firstDayOfWeek = firstDayOfWeek
      updateDayLabels()
    }
    this.startOffset = startOffset
    this.markedDays = markedDays
    invalidate()
  }

  private fun updateDayLabels() {
    val firstDayOfWeek = firstDayOfWeek
    repeat(7) {
      // Fall back to English when no application locale is set.
      val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
      dayLabels[it] =
          DayOfWeek.of(if ((firstDayOfWeek + it) > 7) ((firstDayOfWeek + it) % 7) else (firstDayOfWeek + it))
              .getDisplayName(TextStyle.SHORT, locale)
    }
  }

  init {
    // Labels start Monday-first because firstDayOfWeek starts at 1, and setState relabels only on
    // change. Colours are resolved before the paints below copy them.
    updateDayLabels()
    updateDimensions()
    updateColors()

    val resources = context.resources
    val headerTextSize = resources.getDimensionPixelSize(R.dimen.month_header_text_size)
    val dayTextSize = resources.getDimensionPixelSize(R.dimen.month_day_text_size)

    headerPaint.isAntiAlias = true
    headerPaint.textSize = headerTextSize.toFloat()
    headerPaint.textAlign = Paint.Align.CENTER
    headerPaint.typeface = AppUtils.loadRubikFont(context, 2)
    headerPaint.style = Paint.Style.FILL
    headerPaint.color = dayTextColor

    dayPaint.isAntiAlias = true
    dayPaint.textSize = dayTextSize.toFloat()
    dayPaint.textAlign = Paint.Align.CENTER
    dayPaint.typeface = AppUtils.loadRubikFont(context, 2)
    dayPaint.style = Paint.Style.FILL

    selectionPaint.isAntiAlias = true
    selectionPaint.style = Paint.Style.FILL

    markerPaint.isAntiAlias = true
    markerPaint.style = Paint.Style.FILL
    markerPaint.color = selectionColor
  }

  override fun onDraw(canvas: Canvas) {
    canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

    // Draw the day header cells.
    var x = 0
    // ascent is negative, so subtracting half of ascent plus descent from a row centre gives the
    // baseline that centres the text vertically.
    var y = (headerPaint.ascent() + headerPaint.descent()) / 2f
    var rowCenterY = headerOffset.toFloat()

    for (dayIndex in 0..6) {
      val cellCenterX = cellWidth * dayIndex + cellWidth / 2f
      canvas.drawText(dayLabels[dayIndex] ?: "", cellCenterX, headerOffset / 2 - y, headerPaint)
    }

    // Draw day box and number.
    y = (dayPaint.ascent() + dayPaint.descent()) / 2
    rowCenterY += rowPixelHeight / 2f
    x = 0

    val dayOffset = getDayOffset()
    // day numbers the cells 1..42, not days of the month.
    for (day in 1 until DAY_ITEM_COUNT) {
      // Draw day box
      val cellX = cellWidth * x + cellWidth / 2f
      val today = (day == selectedDay + dayOffset || day == todayDay + dayOffset)
      // Leading cells are those up to dayOffset (always under 7), and trailing cells lie past the
      // month's last day. Both keep only the muted number, so they never get a circle or dot.
      if ((day < 7 && day <= dayOffset)
          || day > (daysInMonth + dayOffset)) {
        dayPaint.color = otherMonthColor
      } else if (today) {
        // Selected wins over today: it gets selectionColor with background-coloured text, while
        // today alone gets highlightColor with selectionColor text.
        val color = if (day - dayOffset == selectedDay) selectionColor else highlightColor
        selectionPaint.color = color
        canvas.drawCircle(cellX, rowCenterY, selectionRadius.toFloat(), selectionPaint)
        // Draw day number
        val color2 = if (day - dayOffset == selectedDay) backgroundColor else selectionColor
        dayPaint.color = color2
      } else {
        // Marked days get a dot below the day number
        if (markedDays?.contains(day - dayOffset) == true) {
          markerPaint.run {
            // The dot is centred dotRadius plus 6 dp below the text baseline (rowCenterY - y).
            canvas.drawCircle(cellX, rowCenterY - y + dotRadius + AppUtils.dpToPx(context, 6), dotRadius.toFloat(), this)
          }
          val color = dayColor
          dayPaint.color = color
        } else {
          // Draw day number
          val color = dayColor
          dayPaint.color = color
        }
      }

      // Draw day number, wrapping into the previous and next month
      var dayNumber = day - dayOffset
      // Example with dayOffset 3 and defaultDaysInMonth 30: cells 1..3 give -2..0 and show 28, 29,
      // 30. Trailing cells wrap by modulo, so 31 in a 30-day month shows 1.
      if (dayNumber < 1) {
        dayNumber += defaultDaysInMonth
      } else if (dayNumber > daysInMonth) {
        dayNumber %= daysInMonth
      }
      canvas.drawText(dayNumber.toString(), cellX, rowCenterY - y, dayPaint)

      // Move to the next cell, wrapping to the next row.
      x++
      if (x == 7) {
        x = 0
        rowCenterY += rowPixelHeight.toFloat()
      }
    }

    // Undoes the padding translation so the canvas leaves onDraw as it entered.
    canvas.translate(-paddingLeft.toFloat(), -paddingTop.toFloat())
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    if (!changed) return

    val newViewWidth = right - left - paddingLeft - paddingRight
    val newViewHeight = bottom - top - paddingTop - paddingBottom
    // Skips recomputation when only the position moved but not the inner size.
    if (viewWidth == newViewWidth && viewHeight == newViewHeight) return

    viewWidth = newViewWidth
    viewHeight = newViewHeight
    // Scales the measured row sizes to the granted height. For example, a measured inner height of
    // 600 laid out at 300 gives 0.5, so a 48 px header becomes 24. Width is simply split into
    // seven integer columns.
    val ratio =
        newViewHeight.toFloat() / (measuredHeight - paddingTop - paddingBottom)
    headerOffset = (ratio * headerHeight).toInt()
    rowPixelHeight = (ratio * rowHeight).toInt()
    cellWidth = newViewWidth / 7
    // Caps the radius at maxRadius and at half a cell plus the padding the circle may spill into.
    // For example, maxRadius 20, cellWidth 40 and rowPixelHeight 30 with no padding give 15.
    selectionRadius =
        min(maxRadius,
            min(
                cellWidth / 2 + min(paddingLeft, paddingRight),
                rowPixelHeight / 2 + paddingBottom))
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val preferredHeight = headerHeight + rowHeight * 6 + paddingTop + paddingBottom
    val preferredWidth = columnWidth * 7 + paddingStart + paddingEnd

    // resolveSize keeps the preferred size unless the parent fixes the size exactly or caps it
    // lower.
    val measuredWidth = View.resolveSize(preferredWidth, widthMeasureSpec)
    val measuredHeight = View.resolveSize(preferredHeight, heightMeasureSpec)
    setMeasuredDimension(measuredWidth, measuredHeight)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_UP) {
      // Rounds the touch to the nearest pixel. The bounds check leaves out the padding and the
      // header band.
      val touchedX = (event.x + 0.5f).toInt()
      val touchedY = (event.y + 0.5f).toInt()
      var clickedDay = -1
      if (touchedX >= paddingLeft &&
          touchedX < viewWidth + paddingLeft &&
          touchedY >= paddingTop + headerOffset &&
          touchedY < viewHeight + paddingTop) {
        // Row times 7 plus column gives the 0-based cell; adding 1 and removing the offset gives
        // the day of the month. With offset 2, row 1 and column 3 give 7 + 3 + 1 - 2 = 9.
        // Other-month cells fall outside 1..daysInMonth and are ignored.
        val day =
            7 * ((touchedY - paddingTop - headerOffset) / rowPixelHeight) +
                (touchedX - paddingLeft) * 7 / viewWidth +
                1 -
                getDayOffset()
        if (day in 1..daysInMonth) clickedDay = day
      }
      if (clickedDay > 0) {
        onDaySelected?.invoke(clickedDay)
        // The listener is called before the tapped day replaces todayDay and triggers a redraw.
        todayDay = clickedDay
        invalidate()
      }
    }
    // Returns true for every action, so ACTION_DOWN is consumed and the later ACTION_UP is
    // delivered here.
    return true
  }

  companion object {
    // 42 day cells (7 days * 6 rows), numbered from 1.
    private const val DAY_ITEM_COUNT = 7 * 6 + 1
  }
}
