/*
 * Runs one of four MainActivity steps for ads and billing, chosen by the action code given at
 * construction, so one Runnable class serves several posted tasks.
 */
package app.ads;

import app.daily_tasks.MainActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class ActivityRunnable implements Runnable {
  public final int action;
  public final MainActivity activity;

  public ActivityRunnable(MainActivity mainActivity, int i) {
    this.action = i;
    this.activity = mainActivity;
  }

  @Override
  public final void run() {
    MainActivity mainActivity = this.activity;
    // Action 0 starts an interstitial load, 1 passes adDismissCallback to the billing client's b,
    // 2 loads a native ad through the lazily built AdLoader, and any other code schedules the next
    // ad check.
    switch (this.action) {
      case 0:
        // adsInitialized is set before the load starts, so a second run while that load is pending
        // starts no other one; a held interstitial also skips the load.
        if (!mainActivity.adsInitialized && mainActivity.interstitialAd == null) {
          mainActivity.adsInitialized = true;
          AdRequest.Builder builder = new AdRequest.Builder();
          InterstitialAd.load(mainActivity, "YOUR_INTERSTITIAL_AD_UNIT_ID", builder.build(), new InterstitialAdCallback(mainActivity));
          return;
        }
        return;
      case 1:
        int i = MainActivity.DEFAULT_FLAGS;
        mainActivity.getBillingClient().b(mainActivity.adDismissCallback);
        return;
      case 2:
        // Loads only while no native ad is held, so an ad already held is never replaced here.
        if (mainActivity.loadedAd == null) {
          AdLoader adLoader = mainActivity.entitlementLazy.getValue();
          adLoader.loadAd(new AdRequest.Builder().build());
          return;
        }
        return;
      default:
        // Re-arms the check only while no interstitial is held.
        if (mainActivity.interstitialAd == null) {
          mainActivity.scheduleAdCheck();
          return;
        }
        return;
    }
  }
}
