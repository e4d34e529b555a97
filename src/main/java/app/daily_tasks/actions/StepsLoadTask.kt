/*
 * Collects the steps view model's event flow, passing each event to a fragment-bound
 * FlowDispatcher.
 */
package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.StepsFragment
import app.coroutine.FlowDispatcher

internal suspend fun loadSteps(fragment: StepsFragment) {
    val viewModel = fragment.stepsViewModel
    viewModel.eventFlow.collect(FlowDispatcher(fragment, 10))
}
