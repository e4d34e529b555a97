/*
 * Asks the billing client for the details of the "ad_free_permanent" one-time product and returns
 * the result untyped. It must be called from a coroutine because queryProductDetails suspends.
 */
package app.ads

import app.daily_tasks.MainActivity
import com.android.billingclient.api.QueryProductDetailsParams

class PermanentPurchaseFlow(private val activity: MainActivity) {
    suspend operator fun invoke(): Any? {
        val billingClient = activity.getBillingClient()

        val queryBuilder = QueryProductDetailsParams.newBuilder()
        val productBuilder = QueryProductDetailsParams.Product.newBuilder()
        productBuilder.setProductId("ad_free_permanent")
        // "inapp" marks a one-time purchase, unlike the "subs" product that MonthlyPurchaseFlow
        // queries.
        productBuilder.setProductType("inapp")
        queryBuilder.setProductList(listOf(productBuilder.build()))

        val params = queryBuilder.build()

        return billingClient.queryProductDetails(params)
    }
}
