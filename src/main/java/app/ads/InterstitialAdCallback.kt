/*
 * Handles interstitial load results by updating the activity's shared ad state. A failure clears
 * the ad, schedules purchaseCheckRunnable after adCheckIntervalMillis and doubles that interval up
 * to ten minutes. A success stores the ad, logs the preceding delay and resets the interval to one
 * second.
 */
package app.ads

import android.os.Bundle
import app.daily_tasks.MainActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdCallback(private val activity: MainActivity) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        activity.adsInitialized = false
        activity.interstitialAd = null
        // The retry uses the interval before it is doubled: 1000 ms, then 2000, 4000 and so on,
        // until the 600,000 ms cap.
        activity.mainHandler.postDelayed(
            activity.purchaseCheckRunnable,
            activity.adCheckIntervalMillis
        )
        activity.adCheckIntervalMillis = minOf(
            activity.adCheckIntervalMillis * 2,
            600_000L
        )
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        activity.adsInitialized = false
        activity.interstitialAd = interstitialAd
        // delay that preceded this successful load, 0 when it loaded on the first try
        val nextCheck = if (activity.adCheckIntervalMillis == 1000L) 0L else activity.adCheckIntervalMillis / 2
        // For example, two failures leave the interval at 4000, so the log records delay "2000".
        activity.firebaseAnalytics?.logEvent("interstitial_ad_load",
            Bundle().apply { putString("delay", "$nextCheck") })
        // The reset makes the next run of failures start again at one second.
        activity.adCheckIntervalMillis = 1000L
    }
}
