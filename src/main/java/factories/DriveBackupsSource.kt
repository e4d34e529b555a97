/*
 * Pages the Drive backup list: each load runs one DispatchRunnable on the IO dispatcher, then
 * reads its completion source's task and maps the files to FileEntry rows.
 */
package factories

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.background.AlarmSettings
import app.background.DispatchRunnable
import com.google.android.gms.tasks.TaskCompletionSource
import D1.FileEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.DriveFileInfo

/** The backup files on Drive, a page (DispatchRunnable kind 1) at a time; the key is Drive's page token. */
class DriveBackupsSource(private val helper: AlarmSettings) : PagingSource<String, Any>() {
    /**
     * A refresh loads with a null key, as the first load does.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> = withContext(Dispatchers.IO) {
        val source = TaskCompletionSource<Any?>()
        DispatchRunnable(source, helper, params.key, 1).run()
        val error = source.task.exception
        if (error != null) {
            LoadResult.Error(error)
        } else {
            @Suppress("UNCHECKED_CAST")
            val page = source.task.result as Pair<String?, List<DriveFileInfo>>
            // prevKey is null, so paging runs forward only; the pair's first item, Drive's next
            // token, becomes nextKey, and null ends the list.
            LoadResult.Page(page.second.map { FileEntry(it.id, it.name, it.createdTime, it.size) }, null, page.first)
        }
    }
}
