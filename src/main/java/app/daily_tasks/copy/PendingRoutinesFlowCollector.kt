/*
 * Feeds every load state of the adapter to one shared PendingRoutinesStateObserver. collectLatest
 * cancels an unfinished observe call when a newer state arrives.
 */
package app.daily_tasks.copy

import app.anim.TaskItemAdapter
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import kotlinx.coroutines.flow.collectLatest

class PendingRoutinesFlowCollector(
    private val adapter: TaskItemAdapter,
    private val sheet: PendingRoutinesBottomSheet
) {
    suspend fun collect() {
        val observer = PendingRoutinesStateObserver(sheet, adapter)
        adapter.loadStateFlow.collectLatest { state -> observer.observe(state) }
    }
}
