/*
 * Drives the steps screen's loading indicator, retry row and empty panel from the adapter's
 * refresh load state, and decides when the ad slot is cleared or refreshed.
 */
package app.daily_tasks.actions

import android.view.View
import app.anim.NoteAdapter
import androidx.paging.LoadState.Error as ErrorState
import androidx.paging.LoadState.Loading as LoadingState
import androidx.paging.LoadState.NotLoading as ContentState
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.StepsFragment
import app.daily_tasks.ui.fragments.hide
import app.daily_tasks.ui.fragments.show
import app.ui.adapters.AdsConsentStore
import kotlinx.coroutines.flow.collectLatest

/**
 * Updates the loading, retry and empty views from the adapter's load states
 */
internal suspend fun collectSteps(
    fragment: StepsFragment,
    viewModel: NoteAdapter,
    navigator: AdsConsentStore
) {
    // With collectLatest, each new load state cancels the block still running for the previous
    // one, including the entitlement collection started below.
    viewModel.loadStateFlow.collectLatest { loadState ->
        val error = loadState.refresh
        fragment.binding.apply {
            when (error) {
                is LoadingState -> {
                    loadingIndicator.show()
                    llRetry.visibility = View.GONE
                    dataPanel.hide()
                }

                is ErrorState -> {
                    loadingIndicator.hide()
                    llRetry.visibility = View.VISIBLE
                    dataPanel.hide()
                }

                is ContentState -> {
                    loadingIndicator.hide()
                    llRetry.visibility = View.GONE
                    // The empty panel appears only once paging has reached its end with zero
                    // items, and the native ad is then cleared so none shows on an empty list.
                    if (loadState.append.endOfPaginationReached && viewModel.itemCount == 0) {
                        dataPanel.show()
                        navigator.setNativeAd(null)
                    } else if (viewModel.itemCount > 0) {
                        (fragment.activity as? MainActivity)?.apply {
                            // When items exist, entitlement changes are collected until the next
                            // load state cancels this collection.
                            entitlementFlow.collectLatest(RewardStateCollector(navigator, this, null) as suspend (Boolean) -> Unit)
                        }
                    }
                }
            }
        }
    }
}
