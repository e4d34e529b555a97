/*
 * Runs after the consent form is closed. It starts mobile ads if the current consent state allows
 * ad requests, and logs either the yes or the no event.
 */
package app.ads

import android.os.Bundle
import app.daily_tasks.MainActivity
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentCallbacks(private val activity: MainActivity) : ConsentForm.OnConsentFormDismissedListener {


    private fun handleConsentStatus() {

        if (activity.consentInformation.canRequestAds()) {
            activity.initMobileAds()
            activity.firebaseAnalytics?.logEvent("ads_consent_yes", Bundle())
        } else {
            activity.firebaseAnalytics?.logEvent("ads_consent_no", Bundle())
        }

    }

    /**
     * formError is ignored, so dismissal always goes through the same consent check.
     */
    override fun onConsentFormDismissed(formError: FormError?) {
        handleConsentStatus()
    }
}
