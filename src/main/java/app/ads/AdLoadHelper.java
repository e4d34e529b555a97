/*
 * Runs once the ads SDK reports initialization: it requests a native ad from the activity's lazily
 * built AdLoader, and starts the interstitial check only when shouldShowInterstitial is true.
 */
package app.ads;

import app.daily_tasks.MainActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;

public final class AdLoadHelper {
  public final MainActivity activity;

  public AdLoadHelper(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  /**
   * status is not read, so the load runs whatever the reported adapter states are.
   */
  public final void loadAd(InitializationStatus status) {
    int injected = MainActivity.DEFAULT_FLAGS;
    MainActivity mainActivity = this.activity;
    AdLoader adLoader = mainActivity.entitlementLazy.getValue();
    adLoader.loadAd(new AdRequest.Builder().build());
    if (mainActivity.shouldShowInterstitial()) {
      mainActivity.scheduleAdCheck();
    }
  }
}
