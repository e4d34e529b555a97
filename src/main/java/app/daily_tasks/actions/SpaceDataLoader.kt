/*
 * Feeds paging data into the adapter: each entitlement value switches to a fresh paging flow from
 * the fragment's view model, and every emitted batch goes through ViewModelEventCollector.
 */
package app.daily_tasks.actions

import app.anim.DetailAdapter
import app.daily_tasks.ui.fragments.SpaceFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest

class SpaceDataLoader(
    private val spaceFragment: SpaceFragment,
    private val viewModel: DetailAdapter
) {

    suspend fun load() {
        val spaceFragmentModel = spaceFragment.viewModel
        // flatMapLatest drops the previous paging flow once a new entitlement arrives.
        val entitlementFlow = spaceFragmentModel.entitlementFlow.flatMapLatest { entitlement ->
            spaceFragmentModel.pagingFlow(entitlement)
        }

        val collector = ViewModelEventCollector(viewModel)
        entitlementFlow.collectLatest { pagingData ->
            collector.emit(pagingData)
        }
    }
}
