/*
 * Handles a billing result. On response code 0, each purchase in a non-null list goes to
 * MainActivity.handlePurchase in order. Every path clears purchaseFlowStarted, so a null list or
 * any other code only resets the flag.
 */
package app.ads

import app.daily_tasks.MainActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class PurchaseProcessor(val billingResult: BillingResult, val purchases: List<Purchase>?, val activity: MainActivity) {

    suspend fun run() {
        if (billingResult.responseCode == 0) {
            if (purchases != null) {
                for (purchase in purchases) {
                    MainActivity.handlePurchase(activity, purchase)
                }
                activity.purchaseFlowStarted = false
            } else {
                activity.purchaseFlowStarted = false
            }
        } else {
            activity.purchaseFlowStarted = false
        }
    }
}
