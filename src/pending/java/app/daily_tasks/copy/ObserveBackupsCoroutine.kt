package app.daily_tasks.copy

import app.anim.FileListAdapter
import androidx.lifecycle.viewModelScope
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import factories.SourceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Pages the backup files once a drive service is available and feeds them to [store].
 */
class ObserveBackupsCoroutine(
    private val sheet: BackupsBottomSheet,
    private val store: FileListAdapter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = sheet.viewModel
        // With no drive service, nothing is paged and store receives no data. This call neither
        // waits nor retries.
        val proxy = vm.driveService ?: return
        val config = A0.Z0_2(0, 58)
        val pager = A0.v0_2(A0.Y0_2(SourceFactory(proxy, 16), null), config)
        val flow = A0.P_2.c(pager.e, vm.viewModelScope)
        // Suspends until cancelled, passing each snapshot to store.
        flow.collectLatest(CollectActionCoroutine(store))
    }
}
