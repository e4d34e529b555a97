/*
 * Streams step pages for the search view model's id into a ViewModelEventCollector that wraps the
 * adapter.
 */
package app.daily_tasks.actions

import app.anim.NoteAdapter
import app.daily_tasks.ui.fragments.StepsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun StepsProgressCollector(stepsFragment: StepsFragment, adapter: NoteAdapter) {
    val stepsViewModel = stepsFragment.stepsViewModel
    stepsViewModel.stepPages(2, stepsFragment.searchViewModel.id).collectLatest(ViewModelEventCollector(adapter)::emit)
}
