/*
 * Turns each count-and-date pair into the home count message and may start a sync. A count of zero
 * picks one fixed string, any other count a plural string formatted with that count. The adapter's
 * first row is redrawn only when the text differs, and a positive count for today also launches
 * HomeSyncCoroutine in a new scope.
 */
package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.HomeFragment
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeCountUpdater(
    val fragment: HomeFragment
) : suspend (Pair<Int, LocalDate>) -> Unit {

    override suspend fun invoke(countAndDate: Pair<Int, LocalDate>) {
        val count = countAndDate.first
        val text = if (count == 0) {
            fragment.getString(2131886447)
        } else {
            fragment.resources.getQuantityString(2131755010, countAndDate.first, countAndDate.first)
        }
        val countAdapter = fragment.countAdapter
        // A null adapter skips the text update but not the sync check below.
        if (countAdapter != null && countAdapter.message != text) {
            countAdapter.message = text
            countAdapter.notifyItemChanged(0)
        }
        if (countAndDate.first > 0) {
            if (countAndDate.second == LocalDate.now()) {
                CoroutineScope(e7.O_2.a).launch(block = HomeSyncCoroutine(fragment, null))
            }
        }
    }
}
