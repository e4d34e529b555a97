package app.daily_tasks.actions

import app.anim.NoteAdapter
import app.daily_tasks.ui.fragments.StepsFragment
import app.sync.TaskFlowCoroutine
import h7.X_2
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends while collecting; a newer emission cancels EventCollector's handling of the previous
 * one.
 */
suspend fun StepsProgressCollector(stepsFragment: StepsFragment, adapter: NoteAdapter) {
    val stepsViewModel = stepsFragment.stepsViewModel
    val flow = stepsViewModel.selectedItem
    TaskFlowCoroutine(null, stepsViewModel, stepsFragment.searchViewModel.id, 0).let {
        X_2.s(flow, it)
    }.collectLatest(EventCollector(adapter))
}
