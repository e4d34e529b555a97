/*
 * Handles the end of an interstitial ad on MainActivity. A failed show and a dismissal both clear
 * the held ad, schedule an ad check when shouldShowInterstitial() allows it, and reset
 * interstitialShowing. Only a dismissal raises the stored daily count and logs it.
 */
package app.ads

import android.os.Bundle
import app.daily_tasks.MainActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialCallback(val activity: MainActivity) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        activity.interstitialAd = null
        if (activity.shouldShowInterstitial()) {
            activity.scheduleAdCheck()
        }
        activity.interstitialShowing = false
    }

    override fun onAdDismissedFullScreenContent() {
        activity.interstitialAd = null
        if (activity.shouldShowInterstitial()) {
            activity.scheduleAdCheck()
        }
        activity.interstitialShowing = false
        val count = activity.prefs.getLong("ia_current_day_count", 0)
        // commit() writes at once, so the reread below sees the new count; a stored 3 becomes 4,
        // and 4 is logged.
        activity.prefs.edit().putLong("ia_current_day_count", count + 1).commit()
        activity.firebaseAnalytics?.run {
            val bundle = Bundle()
            bundle.putString("ia_current_day_count", activity.prefs.getLong("ia_current_day_count", 0).toString())
            logEvent("ia_show", bundle)
        }
    }
}
