package app.daily_tasks.actions

import app.anim.NoteAdapter
import app.coroutine.Flow

/**
 * Submits the received page data to the adapter
 */
internal suspend fun collectEvents(viewModel: NoteAdapter, taskEventFlow: Flow<UiEvent>) {
    // The caller stays suspended for as long as submitData runs.
    viewModel.submitData(taskEventFlow)
}
