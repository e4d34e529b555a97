package app.dialogs

import androidx.viewpager2.widget.ViewPager2
import dates.DateUtils
import java.time.LocalDate

/**
 * Page callback whose behaviour depends on [kind]: 0 updates a [MonthPickerDialog], anything
 * else stores the selected page in the widget settings. The kinds whose screens are not in the
 * build yet wait in src/pending/java (same path); kind 1 is `pager.MonthPageCallback`, and kind 2
 * copies ViewPager2's own composite callback.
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
            // issue 18: the widget settings' theme page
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
