/*
 * Stores the hosting MainActivity's ad-free products result, or null when the fragment isn't
 * hosted by a MainActivity.
 */
package app.daily_tasks.actions

import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.RemoveAdsFragment

internal suspend fun RemoveAdsFragment.loadPendingPurchase() {
    pendingPurchaseResult = (activity as? MainActivity)?.getAdFreeProducts()
}
