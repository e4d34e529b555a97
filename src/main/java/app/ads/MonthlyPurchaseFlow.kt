/*
 * Asks the billing client for the details of the "ad_free_monthly" subscription and returns the
 * result untyped. It must be called from a coroutine because queryProductDetails suspends.
 */
package app.ads

import app.daily_tasks.MainActivity
import com.android.billingclient.api.QueryProductDetailsParams

class MonthlyPurchaseFlow(private val activity: MainActivity) {
    suspend operator fun invoke(): Any? {
        val billingClient = activity.getBillingClient()

        val queryBuilder = QueryProductDetailsParams.newBuilder()
        val productBuilder = QueryProductDetailsParams.Product.newBuilder()
        productBuilder.setProductId("ad_free_monthly")
        // "subs" marks a subscription, unlike the "inapp" one-time product that
        // PermanentPurchaseFlow queries.
        productBuilder.setProductType("subs")
        queryBuilder.setProductList(listOf(productBuilder.build()))

        val params = queryBuilder.build()

        return billingClient.queryProductDetails(params)
    }
}
