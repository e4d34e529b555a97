package app.daily_tasks.actions

import app.anim.ItemAdapter
import app.daily_tasks.ui.fragments.StepsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StepsLoader(
    val fragment: StepsFragment,
    val stepsAdapter: ItemAdapter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.stepsViewModel
        val itemId = fragment.searchViewModel.itemId
        // flatMapLatest restarts the paged steps on each search change and drops the previous
        // query's pages; itemId is read once, when this starts.
        viewModel.stepPages(1, itemId)
            .collectLatest(StepsCollector2(stepsAdapter))
    }
}
