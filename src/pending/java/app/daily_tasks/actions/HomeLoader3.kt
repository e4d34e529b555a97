/*
 * Watches the selected date, turns each value into count-and-date pairs through RoutineCollector,
 * and passes every pair to HomeCountUpdater. Both operators are the latest variants, so a newly
 * selected date cancels the work still running for the previous one.
 */
package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.HomeFragment
import app.sync.RoutineCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest

class HomeLoader3(
    val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        viewModel.selectedDate
            .transformLatest(RoutineCollector(null, viewModel, 2))
            .collectLatest(HomeCountUpdater(fragment))
    }
}
