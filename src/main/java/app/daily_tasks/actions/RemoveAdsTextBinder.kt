/*
 * Fills the remove-ads price labels by first running RemoveAdsDataLoader on the IO dispatcher,
 * then reading the product pair it leaves in the fragment's pendingPurchaseResult, so the load
 * must finish first.
 */
package app.daily_tasks.actions

import app.daily_tasks.databinding.DashboardBinding
import app.daily_tasks.ui.fragments.RemoveAdsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveAdsTextBinder(
    private val removeAdsFragment: RemoveAdsFragment
) {
    suspend fun bind() {
        withContext(Dispatchers.IO) {
            RemoveAdsDataLoader(removeAdsFragment).load()
        }

        val b: DashboardBinding = removeAdsFragment.binding
        val pair = removeAdsFragment.pendingPurchaseResult

        // Subscription monthly price
        val subscriptionOffer = pair?.first
            ?.subscriptionOfferDetails
            ?.get(0)
        val price = subscriptionOffer
            ?.pricingPhases
            ?.pricingPhaseList
            ?.get(0)
            ?.formattedPrice
        b.txtMonthlyPrice.setText(price)

        // Permanent price
        val productDetails = pair?.second
        val permanentPrice = productDetails?.oneTimePurchaseOfferDetails?.formattedPrice
        b.txtPermanentPrice.setText(permanentPrice)
    }
}
