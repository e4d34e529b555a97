/*
 * Marks which days of a month have tasks in the home screen's month calendar, then redraws the
 * page holding the selected date.
 */
package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.HomeFragment
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

/**
 * Retrieve tasks for the given month
 *
 * @param month - month reference
 */
internal suspend fun CoroutineScope.loadMonthData(
    fragment: HomeFragment, month: String
) {
    fragment.monthAdapter.highlightedDates = fragment.viewModel
        .monthTaskDays(month)
    // The page index counts months from January 2000: for March 2024 it is (2024 - 2000) * 12 + 3
    // - 1 = 290. A null selected date makes the cast throw.
    fragment.monthAdapter.notifyItemChanged(((fragment.viewModel.selectedDate.value as LocalDate).year - 2000) * 12 + (fragment.viewModel.selectedDate.value as LocalDate).monthValue - 1)
}
