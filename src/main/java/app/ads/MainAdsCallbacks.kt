/*
 * Gathers MainActivity's callbacks for consent updates, native ad loads and billing. A successful
 * consent update hands off to the consent form, which shows only if required. A failed update
 * falls back to the consent state already stored. A loaded ad is kept on the activity and marks
 * the entitlement flow, and purchase updates are processed on an IO coroutine.
 */
package app.ads

import android.os.Bundle
import app.daily_tasks.MainActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainAdsCallbacks(private val activity: MainActivity) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    NativeAd.OnNativeAdLoadedListener, PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // This scope is not tied to the activity's lifecycle, so handlePurchases keeps running
        // after the activity goes away.
        CoroutineScope(Dispatchers.IO).launch {
            activity.handlePurchases(billingResult, purchases)
        }
    }

    override fun onConsentInfoUpdateFailure(formError: FormError?) {
        activity.firebaseAnalytics?.logEvent("ads_consent_load_failed", Bundle())
        // Even when the update fails, ads can still start if consent was granted earlier.
        if (activity.consentInformation.canRequestAds()) {
            activity.initMobileAds()
            activity.firebaseAnalytics?.logEvent("ads_consent_yes", Bundle())
        } else {
            activity.firebaseAnalytics?.logEvent("ads_consent_no", Bundle())
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentCallbacks(activity))
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // An ad that arrives after the activity is destroyed is released straight away and never
        // stored.
        if (activity.isDestroyed) {
            nativeAd.destroy()
            return
        }

        activity.loadedAd = nativeAd

        activity.entitlementFlow.apply {
            if (!value) {
                value = true
            }
        }

        if (!activity.entitlementLazy.value.isLoading) {
            // A delay of 1000 is logged as 0, and any other delay is halved: 4000 logs as 2000.
            // The delay is then reset to 1000.
            val millis = activity.adCheckDelay.let {
                if (it == 1000L)
                    0L
                else it / 2
            }
            activity.firebaseAnalytics?.let {
                val bundle = Bundle().apply {
                    putString("delay", millis.toString())
                }
                it.logEvent("load_ad", bundle)
            }
            activity.adCheckDelay = 1000L
        }
    }
}
