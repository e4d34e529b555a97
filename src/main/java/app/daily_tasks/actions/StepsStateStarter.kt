/*
 * Mirrors the steps list's refresh load state onto the steps screen. While loading it shows the
 * loading indicator, and on an error it shows the retry row. On completion it shows the data panel
 * only when paging has ended with no items, and then clears the native ad. Once items exist, it
 * collects the activity's entitlement flow through a RewardStateCollector.
 */
package app.daily_tasks.actions

import android.view.View
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.StepsFragment
import app.daily_tasks.ui.fragments.hide
import app.daily_tasks.ui.fragments.show
import app.ui.adapters.AdsConsentStore
import kotlinx.coroutines.flow.collectLatest

suspend fun StepsStateStarter(templatesOptAds: AdsConsentStore, option: StepsFragment, stepsOptionAdapter: PagingDataAdapter<*, *>) {
    stepsOptionAdapter.loadStateFlow.collectLatest {
        // Only refresh is checked, so append or prepend loads do not move the loading or retry
        // views.
        when (it.refresh) {
            is LoadState.Loading -> {
                val layout = option.binding
                layout.loadingIndicator.show()
                layout.llRetry.visibility = View.GONE
                layout.dataPanel.hide()
            }
            is LoadState.Error -> {
                val layout = option.binding
                layout.loadingIndicator.hide()
                layout.llRetry.visibility = View.VISIBLE
                layout.dataPanel.hide()
            }
            is LoadState.NotLoading -> {
                val layout = option.binding
                layout.loadingIndicator.hide()
                layout.llRetry.visibility = View.GONE
                // Nothing more to load and no items: show the empty view
                if (it.append.endOfPaginationReached && stepsOptionAdapter.itemCount == 0) {
                    layout.dataPanel.show()
                    templatesOptAds.setNativeAd(null)
                } else if (stepsOptionAdapter.itemCount > 0) {
                    // Without a MainActivity host, no entitlement collection starts.
                    val mainActivityOption = option.activity.let { if (it is MainActivity) { it } else { null } }
                    if (mainActivityOption != null) {
                        // The block stays suspended here until collectLatest cancels it on the
                        // next load state, so later states still reach the when.
                        mainActivityOption.entitlementFlow.collectLatest(RewardStateCollector(templatesOptAds, mainActivityOption, null) as suspend (Boolean) -> Unit)
                    }
                }
            }
        }
        Unit
    }
}
