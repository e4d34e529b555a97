package app.daily_tasks.copy

import app.anim.FileListAdapter

/**
 * Submits each paging snapshot of the backups list to [store].
 */
class CollectActionCoroutine(
    private val store: FileListAdapter,
) : suspend (A0.a1_2) -> Unit {
    override suspend fun invoke(value: A0.a1_2) {
        // Under collectLatest, a newer snapshot cancels a submit still in progress.
        store.submitData(value)
    }
}
