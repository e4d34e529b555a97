package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the pending routines view model state into the sheet.
 */
class CollectPendingRoutinesCoroutine(
    private val sheet: PendingRoutinesBottomSheet,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = sheet.viewModel
        // Suspends until cancelled. A newer uiState value cancels any unfinished handling of the
        // previous one.
        vm.uiState.collectLatest(PendingRoutinesCollector(sheet))
    }
}
