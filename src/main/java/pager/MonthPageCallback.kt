package pager

import androidx.viewpager2.widget.ViewPager2
import app.daily_tasks.ui.fragments.HomeFragment
import java.time.LocalDate
import java.time.YearMonth

/** Home's month pager (kind 1): a page swiped to selects a day of its month (today's day in this month, else the 1st). */
class MonthPageCallback(private val fragment: HomeFragment, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val month = YearMonth.of(2000 + position / 12, position % 12 + 1)
        if (YearMonth.from(fragment.viewModel.selectedDate.value) == month) return
        val today = LocalDate.now()
        fragment.selectDate(month.atDay(if (YearMonth.from(today) == month) today.dayOfMonth else 1), false)
    }
}
