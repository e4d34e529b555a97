// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (Google Mobile Ads SDK): not served here.
// load() serves, on the main thread and without network, an interstitial made on this device; show() puts it up
// once as a full-screen dialog with the app's label, closed by a tap or back, and reports to the callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    /** show() codes: the ad was already shown, or the activity can't show it. */
    static final int ERROR_ALREADY_SHOWN = 1;
    static final int ERROR_NOT_SHOWABLE = 2;

    private final Context context;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    InterstitialAd(Context context) {
        this.context = context;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id."));
            } else {
                callback.onAdLoaded(new InterstitialAd(appContext));
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (shown || activity.isFinishing() || activity.isDestroyed()) {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(shown
                        ? new AdError(ERROR_ALREADY_SHOWN, "The ad has already been shown.")
                        : new AdError(ERROR_NOT_SHOWABLE, "The activity is finishing."));
            }
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView content = new TextView(activity);
        content.setGravity(Gravity.CENTER);
        content.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        content.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
    }
}
