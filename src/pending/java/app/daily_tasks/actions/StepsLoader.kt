package app.daily_tasks.actions

import app.anim.ItemAdapter
import app.daily_tasks.ui.fragments.StepsFragment
import app.sync.TaskFlowCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest

class StepsLoader(
    val fragment: StepsFragment,
    val stepsAdapter: ItemAdapter
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.stepsViewModel
        val itemId = fragment.searchViewModel.itemId
        // transformLatest restarts the task flow on each selectedItem change and drops the
        // previous item's pages; itemId is read once, when this starts.
        viewModel.selectedItem
            .transformLatest(TaskFlowCoroutine(null, viewModel, itemId, 4))
            .collectLatest(StepsCollector2(stepsAdapter))
    }
}
