/*
 * Feeds every load-state change of the backups adapter to one CollectBackupsStateCoroutine, which
 * updates the sheet's views.
 */
package app.daily_tasks.copy

import app.anim.FileListAdapter
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the load states of [store] into the backups sheet.
 */
class CollectBackupsFlowCoroutine(
    private val sheet: BackupsBottomSheet,
    private val store: FileListAdapter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a still-running handler call when a newer state arrives.
        store.loadStateFlow.collectLatest(CollectBackupsStateCoroutine(sheet, store))
    }
}
