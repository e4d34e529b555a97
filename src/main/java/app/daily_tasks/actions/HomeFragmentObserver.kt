/*
 * Suspends while collecting the home view model's events, passing each one to FlowDispatcher in
 * mode 7.
 */
package app.daily_tasks.actions

import app.coroutine.FlowDispatcher
import app.daily_tasks.ui.fragments.HomeFragment

suspend fun HomeFragmentObserver(fragment: HomeFragment) {
    val viewModel = fragment.homeViewModel
    viewModel.eventFlow.collect(FlowDispatcher(fragment, 7))
}
