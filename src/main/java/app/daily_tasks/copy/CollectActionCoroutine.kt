package app.daily_tasks.copy

import androidx.paging.PagingData
import app.anim.FileListAdapter

/**
 * Submits each paging snapshot of the backups list to [store].
 */
class CollectActionCoroutine(
    private val store: FileListAdapter,
) : suspend (PagingData<Any>) -> Unit {
    override suspend fun invoke(value: PagingData<Any>) {
        // Under collectLatest, a newer snapshot cancels a submit still in progress.
        store.submitData(value)
    }
}
