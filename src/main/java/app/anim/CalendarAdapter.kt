/*
 * Supplies a RecyclerView with 1200 month pages, turning each position into a year and month
 * through DateUtils and drawing that month on a CalendarDayViewHolder. The fields
 * highlightedDates, firstDayOfWeek and selectedDate are read only while a page is bound. After
 * changing them, call refresh() so the pages already on screen are redrawn. Each bind passes -1 or
 * null for today, the selection or the highlights whenever they fall outside the bound month.
 */
package app.anim

import app.daily_tasks.R
import app.client.UiActionCallback
import app.daily_tasks.databinding.MonthViewBinding2
import app.daily_tasks.date.DateUtils
import app.daily_tasks.util.AppUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

class CalendarAdapter(
  val showPadding: Boolean,
  val showOutsideDays: Boolean,
  val weekOffset: Int,
  val dayClickListener: (Any?) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  init {
    setHasStableIds(true)
  }

  var highlightedDates: List<LocalDate>? = null
  var firstDayOfWeek: Int? = null

  var selectedDate: LocalDate? = null

  override fun getItemCount(): Int {
    return 1200
  }

  override fun getItemId(i: Int): Long {
    // The id joins the year and month digits as text and parses the result, so year 2024 month 3
    // gives 20243 and month 11 gives 202411.
    return java.lang.Long.parseLong("${DateUtils.yearForPosition(i)}${DateUtils.monthForPosition(i)}")
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = Y.e_2.S(
      LayoutInflater.from(parent.context), R.layout.list_item_month,
      parent, false, null
    ) as MonthViewBinding2

    return CalendarDayViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as CalendarDayViewHolder
    val binding = holder.binding
    if(showPadding){
      val context = binding.monthView.context
      val padding = AppUtils.dpToPx(context, 16)
      binding.monthView.setPadding(padding, 0, padding, 0)
    }
    val month = YearMonth.of(DateUtils.yearForPosition(position), DateUtils.monthForPosition(position))
    val nowDate = LocalDate.now()

    // This is today's day number only on the page for the current month. For example, on the 15th
    // every other page gets -1.
    val currentDay = if (month.year == nowDate.year && month.monthValue == nowDate.monthValue)
      nowDate.dayOfMonth else -1

    val activeDate = selectedDate
    val selectedDay = if (activeDate == null || month.year != activeDate.year
      || month.monthValue != activeDate.monthValue
    ) -1 else activeDate.dayOfMonth
    // Days are taken only when the list belongs to the bound month
    val dates = highlightedDates
    val highlightedDays = if (dates != null && dates.isNotEmpty() && dates[0].year == month.year
      && dates[0].monthValue == month.monthValue
    ) dates.map { it.dayOfMonth } else null
    // Passing the previous month's length lets the view number the days shown before the 1st. The
    // week start falls back to Monday's ISO value 1 when firstDayOfWeek is unset, and the 1st's
    // weekday is also an ISO value from 1 to 7.
    binding.monthView.setState(
      showPadding, showOutsideDays, weekOffset,
      month.lengthOfMonth(), month.minusMonths(1).lengthOfMonth(),
      currentDay, selectedDay, firstDayOfWeek?:DayOfWeek.MONDAY.value,
      month.atDay(1).dayOfWeek.value,
      highlightedDays
    )
    // Every bind sets a fresh callback built from this holder and adapter, so a recycled holder
    // never keeps the handler of the month it showed before.
    binding.monthView.onDaySelected = { UiActionCallback(14, holder, this)(it) }
  }

  // The month picker redraws the pages after the selected date changed.
  fun refresh() = notifyDataSetChanged()
}

/** One month page of the picker. */
class CalendarDayViewHolder(val binding: MonthViewBinding2) : RecyclerView.ViewHolder(binding.root)
