/*
 * Turns each paging load state into the visibility of the explorer's progress indicator, retry row
 * and content layout. Only the refresh state picks the branch.
 */
package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.hide
import app.daily_tasks.ui.fragments.show
import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.anim.ChatAdapter
import app.daily_tasks.ui.fragments.ExplorerFragment

class ExplorerStateCollector(val fragment: ExplorerFragment, val viewModel: ChatAdapter) : suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(value: CombinedLoadStates) {
        fragment.binding.apply {
            // LoadState has just these three subclasses, so every refresh value updates the views.
            when(value.refresh){
                is LoadState.Loading -> {
                    progress.show()
                    llRetry.visibility = View.GONE
                    contentLayout.hide()
                }
                is LoadState.Error -> {
                    progress.hide()
                    llRetry.visibility = View.VISIBLE
                    contentLayout.hide()
                }
                is LoadState.NotLoading -> {
                    progress.hide()
                    llRetry.visibility = View.GONE
                    // The content layout is shown only when appending has reached its end and the
                    // adapter holds zero items. In every other NotLoading case its visibility is
                    // left as it was.
                    if (value.append.endOfPaginationReached && viewModel.itemCount == 0) {
                        contentLayout.show()
                    }
                }
            }
        }
    }

}
