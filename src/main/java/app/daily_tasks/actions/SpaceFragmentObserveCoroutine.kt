/*
 * Collects the view model's event flow through a FlowDispatcher built for this fragment.
 */
package app.daily_tasks.actions

import app.coroutine.FlowDispatcher
import app.daily_tasks.ui.fragments.SpaceFragment

internal suspend fun SpaceFragment.observeEvents() {
    viewModel.eventFlow.collect(FlowDispatcher(this, 9))
}
