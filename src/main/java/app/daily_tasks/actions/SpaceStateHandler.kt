/*
 * Reacts to the adapter's combined load states, setting the loading indicator, retry row and data
 * panel from the refresh state. After a finished refresh it either clears the native ad, when
 * paging ended with no items, or collects the activity's entitlement flow through an
 * InterstitialStateCollector when items exist.
 */
package app.daily_tasks.actions

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.SpaceFragment
import app.anim.DetailAdapter
import app.ui.adapters.AdsConsentStore
import kotlinx.coroutines.flow.collectLatest

class SpaceStateHandler(
    private val scope: AdsConsentStore,
    private val spaceFragment: SpaceFragment,
    private val viewModel: DetailAdapter,
) {
    suspend fun handle(state: CombinedLoadStates) {
        val binding = spaceFragment.binding
        // Only refresh selects the branch; append is read just for the empty check.
        when (state.refresh) {
            is LoadState.Loading -> {
                binding.loadingIndicator.d()
                binding.llRetry.setVisibility(View.GONE)
                binding.dataPanel.a()
            }

            is LoadState.Error -> {
                binding.loadingIndicator.b()
                binding.llRetry.setVisibility(View.VISIBLE)
                binding.dataPanel.a()
            }

            is LoadState.NotLoading -> {
                binding.loadingIndicator.b()
                binding.llRetry.setVisibility(View.GONE)

                // endOfPaginationReached on append means no further pages will load.
                val hasNoAds = state.append.endOfPaginationReached

                // Example: end reached with itemCount 0 clears the ad, while 5 items lead to
                // collection; end not reached with 0 items does nothing.
                if (hasNoAds && viewModel.itemCount == 0) {
                    binding.dataPanel.b()
                    scope.setNativeAd(null)
                } else {
                    if (viewModel.itemCount > 0) {
                        val activity = spaceFragment.activity as? MainActivity
                        activity?.let {
                            // This suspends handle until the collection ends or the next load
                            // state cancels it.
                            it.entitlementFlow.collectLatest(
                                InterstitialStateCollector(scope, it, null) as suspend (Boolean) -> Unit
                            )
                        }
                    }
                }
            }
        }
    }
}
