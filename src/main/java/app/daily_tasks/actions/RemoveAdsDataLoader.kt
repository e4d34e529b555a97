/*
 * Fetches ad-free product details from the hosting MainActivity and stores them in the fragment's
 * pendingPurchaseResult.
 */
package app.daily_tasks.actions

import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.RemoveAdsFragment

class RemoveAdsDataLoader(
    private val removeAdsFragment: RemoveAdsFragment
) {
    suspend fun load() {
        val pair = (removeAdsFragment.activity as? MainActivity)
            ?.getAdFreeProducts()
        // Becomes null when the fragment has no MainActivity host.
        removeAdsFragment.pendingPurchaseResult = pair
    }
}
