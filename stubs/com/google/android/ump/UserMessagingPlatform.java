// Stand-in for com.google.android.ump.UserMessagingPlatform (User Messaging Platform): not served here. Consent
// is never required on this machine (see ConsentInformation), so no form is shown: the listener hears at once
// that the form is done, with an error only while the consent information was never updated.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    /** The error code when the consent information was never updated. */
    static final int ERROR_NOT_UPDATED = 1;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        FormError error = getConsentInformation(activity).canRequestAds()
                ? null : new FormError(ERROR_NOT_UPDATED, "Consent information has not been updated.");
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(error));
    }
}
