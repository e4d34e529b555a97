/*
 * Loads the pending purchase products on the IO dispatcher, fills in the two price labels on the
 * caller's context, then starts the purchase flow or offers a retry. The loading state is 12 while
 * loading and is reset to 0 in finally, so the indicator clears even on failure or cancellation;
 * any exception still propagates.
 */
package app.daily_tasks.actions

import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.RemoveAdsFragment
import app.daily_tasks.util.AppUtils
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeAdsUpdateTask(fragment: RemoveAdsFragment, activity: MainActivity, monthlySubscription: Boolean) {
    val loadingState = fragment.loadingViewModel.loadingState
    try {
        loadingState.value = 12
        withContext(Dispatchers.IO) {
            fragment.loadPendingPurchase()
        }
        // Only the first offer and its first pricing phase are shown, and a missing level anywhere
        // leaves the label null.
        fragment.binding.textSubscriptionPrice.text = fragment.pendingPurchaseResult?.first?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
        fragment.binding.textOneTimePrice.text = fragment.pendingPurchaseResult?.second?.oneTimePurchaseOfferDetails?.formattedPrice
    } finally {
        loadingState.value = 0
    }
    val products = fragment.pendingPurchaseResult
    if (products != null) {
        activity.launchPurchaseFlow(if (monthlySubscription) products.second else products.first)
    } else {
        AppUtils.makeStyledSnackbar(fragment.binding.root, activity.getString(R.string.reloading_failed), Snackbar.LENGTH_SHORT, fragment.binding.viewSnackbarAnchor).setAction(activity.getString(R.string.retry), RemoveAdsToggleListener(fragment, monthlySubscription, 0)).show()
    }
}
