/*
 * Submits each paging snapshot of routines to the adapter; collectLatest cancels an unfinished
 * submission when a newer snapshot arrives.
 */
package app.daily_tasks.actions

import app.anim.TaskAdapter
import app.daily_tasks.ui.fragments.RoutinesFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun RoutinesLoader(itemList: RoutinesFragment, pagingAdapter: TaskAdapter) {
    val routinesViewModel = itemList.viewModel
    routinesViewModel.routines.collectLatest {
        pagingAdapter.submitData(it)
        return@collectLatest
    }
}
