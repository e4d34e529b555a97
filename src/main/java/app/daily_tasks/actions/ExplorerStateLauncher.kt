/*
 * Collects the adapter's load-state flow for as long as the calling coroutine runs. collectLatest
 * cancels a handler that is still running when a newer state arrives.
 */
package app.daily_tasks.actions

import app.anim.ChatAdapter
import app.daily_tasks.ui.fragments.ExplorerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ExplorerStateLauncher(val fragment: ExplorerFragment, val viewModel: ChatAdapter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){
        viewModel.loadStateFlow.collectLatest(ExplorerStateCollector(fragment, viewModel))
    }

}
