/*
 * Runs a HomeFragmentWorker on each step count; collectLatest cancels the unfinished run whenever
 * a newer count arrives.
 */
package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.HomeFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun HomeFragmentCollector(fragment: HomeFragment) {
    val viewModel = fragment.homeViewModel
    viewModel.stepCount.collectLatest(HomeFragmentWorker(fragment))
}
