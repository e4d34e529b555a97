/*
 * Sets the pending-routines sheet's loading indicator, retry row and empty-list row from each
 * combined paging load state. It keeps no state of its own; each call reads only the refresh
 * state, the append end flag and the adapter's current item count.
 */
package app.daily_tasks.copy

import app.anim.TaskItemAdapter
import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import app.daily_tasks.ui.bottomsheets.llEmptyList
import app.daily_tasks.ui.bottomsheets.llRetry

class PendingRoutinesStateObserver(
    private val sheet: PendingRoutinesBottomSheet,
    private val adapter: TaskItemAdapter
) {
    suspend fun observe(loadState: CombinedLoadStates) {
        // Only the refresh state picks the branch, and prepend and append load states are
        // otherwise ignored.
        val state = loadState.refresh
        val binding = sheet.binding

        when (state) {
            is LoadState.Loading -> {
                binding.loadingIndicator.show()
                binding.llRetry.visibility = View.GONE
                binding.llEmptyList.visibility = View.GONE
            }
            is LoadState.Error -> {
                binding.loadingIndicator.hide()
                binding.llRetry.visibility = View.VISIBLE
                binding.llEmptyList.visibility = View.GONE
            }
            is LoadState.NotLoading -> {
                // If the list is not both exhausted and empty, llEmptyList keeps its current
                // visibility, which is GONE after any Loading or Error state.
                binding.loadingIndicator.hide()
                binding.llRetry.visibility = View.GONE

                // Only an exhausted, empty list shows the empty placeholder.
                if (loadState.append.endOfPaginationReached && adapter.itemCount == 0) {
                    binding.llEmptyList.visibility = View.VISIBLE
                }
            }
        }
    }
}
