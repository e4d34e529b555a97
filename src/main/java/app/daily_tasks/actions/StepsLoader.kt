package app.daily_tasks.actions

import app.anim.ItemAdapter
import app.daily_tasks.ui.fragments.StepsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StepsLoader(
    val fragment: StepsFragment,
    val stepsAdapter: ItemAdapter
) : suspend (CoroutineScope) -> Unit {

    /** The form the steps screen starts it in (the last argument is the unused continuation slot). */
    constructor(fragment: StepsFragment, stepsAdapter: ItemAdapter, completion: Any?) : this(fragment, stepsAdapter)

    /**
     * Runs under collectLatest, so a newer list cancels a submit that has not finished; itemId is read
     * once, when this starts.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.stepsViewModel
        val itemId = fragment.searchViewModel.itemId
        viewModel.stepList(1, itemId)
            .collectLatest(StepsCollector2(stepsAdapter))
    }
}
