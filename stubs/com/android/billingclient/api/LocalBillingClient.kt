// Stand-in for the Play Billing client (BillingClient with billing-ktx's calls): billing 7.1.1 is served and
// stays for its data types (BillingResult, ProductDetails, Purchase, the params), but its client finds no Play
// Store here and answers BILLING_UNAVAILABLE. This client answers unpaid: the two products are listed with
// prices, nothing is owned, and every purchase flow ends cancelled by the user. Only a test's own call
// (ownForTest) makes a purchase owned. It sits in the served package to build ProductDetails from JSON.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient.BillingResponseCode
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

open class LocalBillingClient(context: Context, private val listener: PurchasesUpdatedListener) {
    private val owned = context.applicationContext.getSharedPreferences(STORE, Context.MODE_PRIVATE)
    private val main = Handler(Looper.getMainLooper())

    val isReady: Boolean
        get() = connected

    private var connected = false

    fun startConnection(stateListener: BillingClientStateListener) {
        connected = true
        main.post { stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
    }

    /** The asked products that the catalogue holds under the asked type. */
    fun queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
        if (!connected) return ProductDetailsResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null)
        // The served params show their products only under R8 names: zza() the list, Product.zza()/zzb() id/type.
        val details = params.zza().mapNotNull { asked ->
            asked as QueryProductDetailsParams.Product
            CATALOGUE.firstOrNull { it.id == asked.zza() && it.type == asked.zzb() }?.let { ProductDetails(it.json()) }
        }
        return ProductDetailsResult(result(BillingResponseCode.OK), details)
    }

    /** There is no store to pay at: the flow starts and ends as if the user backed out of it. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return result(BillingResponseCode.SERVICE_DISCONNECTED)
        main.post { listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null) }
        return result(BillingResponseCode.OK)
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
        if (!connected) return PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), emptyList())
        val purchases = owned.all.values.map { Purchase(it as String, "") }
            .filter { purchase -> CATALOGUE.any { it.id == purchase.products[0] && it.type == params.zza() } }
        return PurchasesResult(result(BillingResponseCode.OK), purchases)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
        if (!connected) return result(BillingResponseCode.SERVICE_DISCONNECTED)
        val json = owned.getString(params.purchaseToken, null) ?: return result(BillingResponseCode.ITEM_NOT_OWNED)
        owned.edit().putString(params.purchaseToken, JSONObject(json).put("acknowledged", true).toString()).apply()
        return result(BillingResponseCode.OK)
    }

    private class Product(val id: String, val type: String, val priceMicros: Long, val billingPeriod: String?) {
        fun json(): String {
            val price = JSONObject().put("priceAmountMicros", priceMicros).put("priceCurrencyCode", "USD")
                .put("formattedPrice", NumberFormat.getCurrencyInstance(Locale.US).format(priceMicros / 1e6))
            val product = JSONObject().put("productId", id).put("type", type).put("title", id).put("name", id)
                .put("description", "")
            return if (billingPeriod == null) {
                product.put("oneTimePurchaseOfferDetails", price).toString()
            } else {
                val phase = price.put("billingPeriod", billingPeriod).put("billingCycleCount", 0)
                    .put("recurrenceMode", 1)
                val offer = JSONObject().put("basePlanId", id).put("offerIdToken", "$id-offer")
                    .put("offerTags", JSONArray()).put("pricingPhases", JSONArray().put(phase))
                product.put("subscriptionOfferDetails", JSONArray().put(offer)).toString()
            }
        }
    }

    companion object {
        private const val STORE = "billing_owned_purchases"
        private val CATALOGUE = listOf(
            Product("ad_free_monthly", BillingClient.ProductType.SUBS, 990_000, "P1M"),
            Product("ad_free_permanent", BillingClient.ProductType.INAPP, 4_990_000, null),
        )

        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

        /** Test hook (nothing in main calls it): [productId] becomes owned on this device, not yet acknowledged. */
        @JvmStatic
        fun ownForTest(context: Context, productId: String) {
            val token = UUID.randomUUID().toString()
            val purchase = JSONObject().put("orderId", "local-$token").put("packageName", context.packageName)
                .put("productId", productId).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("purchaseToken", token).put("acknowledged", false)
            context.applicationContext.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit()
                .putString(token, purchase.toString()).apply()
        }
    }
}
