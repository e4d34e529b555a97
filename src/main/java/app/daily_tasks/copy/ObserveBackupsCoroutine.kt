/*
 * Once the view model has a drive service, pages backup files through it 20 at a time and submits
 * each snapshot to the file adapter through CollectActionCoroutine.
 */
package app.daily_tasks.copy

import app.anim.FileListAdapter
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import app.common.DispatchingFunction2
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
        // With no drive service, nothing is collected and the coroutine ends at once.
        val proxy = vm.driveService ?: return
        val config = PagingConfig(20)
        val pager = Pager(config, null, DispatchingFunction2(proxy, 16) as () -> PagingSource<String, Any>)
        // cachedIn shares loaded pages within viewModelScope, so collecting again reuses them
        // instead of reloading.
        val flow = pager.flow.cachedIn(vm.viewModelScope)
        flow.collectLatest(CollectActionCoroutine(store))
    }
}
