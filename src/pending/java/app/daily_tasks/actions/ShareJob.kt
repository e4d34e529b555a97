/*
 * Collects the share fragment's repository step count with collectLatest, cancelling an unfinished
 * collector run whenever a newer count arrives.
 */
package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.ShareFragment
import kotlinx.coroutines.flow.collectLatest

class ShareJob(private val shareFragment: ShareFragment) {
    suspend fun run()=with(shareFragment){
        repository.stepCount.collectLatest(ShareLoadingCollector(this, null) as suspend (Int) -> Unit)
    }
}
