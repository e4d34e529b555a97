/*
 * Drives the remove-ads screen from the activity's purchase state flow, passing every emitted
 * state to one shared RemoveAdsStateHandler.
 */
package app.daily_tasks.actions

import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.RemoveAdsFragment
import kotlinx.coroutines.flow.collectLatest

class RemoveAdsLauncher(
    private val activity: MainActivity,
    private val removeAdsFragment: RemoveAdsFragment
) {
    suspend fun launch() {
        val handler = RemoveAdsStateHandler(removeAdsFragment)

        // collectLatest cancels an unfinished handle call when a newer state arrives, and launch
        // suspends while the flow keeps emitting.
        activity.purchaseStateFlow.collectLatest { state ->
            handler.handle(state)
        }
    }
}
