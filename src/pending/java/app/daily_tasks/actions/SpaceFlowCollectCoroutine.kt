package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.SpaceFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Hands each latest step-count value to a SpaceStateContinuation, cancelling the previous handler
 * when a new value arrives.
 */
internal suspend fun SpaceFragment.collectStepCount() {
    viewModel.stepCount.collectLatest(SpaceStateContinuation(this, null) as suspend (Int) -> Unit)
}
