package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.RemoveAdsFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Hands each latest state-flow value to a RemoveAdsStateContinuation, cancelling work on a value
 * once a newer one arrives.
 */
internal suspend fun RemoveAdsFragment.collectViewModelState() {
    viewModel.stateFlow.collectLatest { RemoveAdsStateContinuation(this, null).invoke(it, null) }
}
