/*
 * Feeds each progress-state list from the home view model into the adapter held by the shared
 * reference.
 */
package app.daily_tasks.actions

import app.anim.SourceListAdapter
import app.daily_tasks.ui.fragments.HomeFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest

suspend fun HomeLoader(homeFragment: HomeFragment, progressFlow: Ref.ObjectRef<Any?>) {
    homeFragment.viewModel.observeProgressState(1).collectLatest { stateList ->
        val itemList = progressFlow.element as SourceListAdapter
        itemList.submitList(stateList)
        return@collectLatest
    }
}
