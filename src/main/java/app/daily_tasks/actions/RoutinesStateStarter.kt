/*
 * Drives the routines screen's loading, retry and empty views from the adapter's refresh load
 * state. Each state hides the views it does not want: loading shows the progress indicator, an
 * error shows the retry row, and a finished load shows the empty container only when paging has
 * ended with no items, which also clears the native ad. When items are present, it passes ad
 * handling to an entitlement collector.
 */
package app.daily_tasks.actions

import android.view.View
import androidx.paging.LoadState
import app.anim.TaskAdapter
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.ui.adapters.AdsConsentStore
import app.daily_tasks.ui.fragments.hide
import app.daily_tasks.ui.fragments.llRetry
import app.daily_tasks.ui.fragments.show
import kotlinx.coroutines.flow.collectLatest

suspend fun RoutinesStateStarter(templatesListAds: AdsConsentStore, itemListFragment: RoutinesFragment, pagesList: TaskAdapter) {
    pagesList.loadStateFlow.collectLatest {
        val status = it.refresh
        val layout = itemListFragment.binding
        if (status is LoadState.Loading) {
            layout.progressIndicator.show()
            layout.llRetry.visibility = View.GONE
            layout.containerLayout.hide()
        } else if (status is LoadState.Error) {
            layout.progressIndicator.hide()
            layout.llRetry.visibility = View.VISIBLE
            layout.containerLayout.hide()
        } else if (status is LoadState.NotLoading) {
            layout.progressIndicator.hide()
            layout.llRetry.visibility = View.GONE
            // Nothing more to load and no items: show the empty view
            if (it.append.endOfPaginationReached && pagesList.itemCount == 0) {
                layout.containerLayout.show()
                templatesListAds.setNativeAd(null)
            } else if (pagesList.itemCount > 0) {
                // A fragment whose activity is not a MainActivity gets no ad handling.
                val mainActivityNav = itemListFragment.activity.let { if (it is MainActivity) { it } else { null } }
                if (mainActivityNav != null) {
                    // This inner collection suspends the block until collectLatest cancels it when
                    // the next load state arrives.
                    mainActivityNav.entitlementFlow.collectLatest(InterstitialStateCollector(templatesListAds, mainActivityNav, null) as suspend (Boolean) -> Unit)
                }
            }
            return@collectLatest
        }
    }
}
