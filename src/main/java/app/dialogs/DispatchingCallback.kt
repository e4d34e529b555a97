package app.dialogs

import androidx.viewpager2.widget.ViewPager2
import app.daily_tasks.ui.bottomsheets.i
import app.daily_tasks.ui.fragments.HomeFragment
import dates.DateUtils
import java.time.LocalDate

/**
 * Page callback whose behaviour depends on [kind]: 0 updates a [MonthPickerDialog], 1 selects a day
 * of the paged month on home (`pager.MonthPageCallback`), anything else stores the selected page in
 * the widget settings. Kind 2, a copy of ViewPager2's own composite callback, waits in
 * src/pending/java (same path).
 */
class DispatchingCallback(val target: Any, val kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val now = LocalDate.now()
                val v = target as MonthPickerDialog
                // Keeps the selected day when the page shows the selected month. If it shows the
                // current month, today is used; otherwise day 1. Example: paging away to another
                // month opens on day 1.
                val d = if (v.selectedDate.year == DateUtils.getYear(position) && v.selectedDate.monthValue == DateUtils.getMonth(position))
                    v.selectedDate.dayOfMonth
                        else if (now.year == DateUtils.getYear(position) && now.monthValue == DateUtils.getMonth(position))
                            now.dayOfMonth
                            else 1
                v.showMonth(LocalDate.of(DateUtils.getYear(position), DateUtils.getMonth(position), d), true)
            }
            1 -> {
                val year = DateUtils.getYear(position)
                val month = DateUtils.getMonth(position)
                val v = target as HomeFragment
                val date = v.viewModel.selectedDate.i() as LocalDate
                // Only reselects when the page's month differs from the selection, so settling on
                // the same month keeps the chosen day.
                if (date.year != year || date.monthValue != month) {
                    val now = LocalDate.now()
                    val d = if (now.year == year && now.monthValue == month)
                        now.dayOfMonth
                        else 1
                    v.selectDate(LocalDate.of(year, month, d), false)
                }
            }
            // The widget settings' theme page
            else -> {
                val cfg = (target as app.daily_tasks.AppWidgetSettingsActivity).appWidgetConfig
                // Position 0 to 7 becomes theme 1 to 8 (position + 1). Any other position throws
                // IllegalArgumentException before theme is assigned.
                cfg.theme =
                    when (position) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        3 -> 4
                        4 -> 5
                        5 -> 6
                        6 -> 7
                        7 -> 8
                        else -> throw IllegalArgumentException()
                    }
            }
        }
    }
}
