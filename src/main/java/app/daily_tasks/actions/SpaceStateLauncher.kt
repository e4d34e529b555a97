/*
 * Runs one SpaceStateHandler over every load state the adapter emits.
 */
package app.daily_tasks.actions

import app.anim.DetailAdapter
import app.daily_tasks.ui.fragments.SpaceFragment
import app.ui.adapters.AdsConsentStore
import kotlinx.coroutines.flow.collectLatest

class SpaceStateLauncher(
    private val scope: AdsConsentStore,
    private val spaceFragment: SpaceFragment,
    private val viewModel: DetailAdapter
) {
    suspend fun launch() {
        val handler = SpaceStateHandler(scope, spaceFragment, viewModel)
        // collectLatest cancels a handler still collecting entitlements as soon as a newer load
        // state arrives.
        viewModel.loadStateFlow.collectLatest { state ->
            handler.handle(state)
        }
    }
}
