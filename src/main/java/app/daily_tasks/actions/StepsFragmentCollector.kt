/*
 * Runs a StepsFragmentWorker on each step count; collectLatest cancels the previous run when a
 * newer count arrives.
 */
package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.StepsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun StepsFragmentCollector(fragment: StepsFragment) {
    val viewModel = fragment.stepsViewModel
    viewModel.stepCount.collectLatest(StepsFragmentWorker(fragment))
}
