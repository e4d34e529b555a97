/*
 * Lazy initializer body for MainActivity. Kind 0 builds the billing client from adLoadCallback.
 * Any other kind builds the native AdLoader, which sends loaded native ads to a new
 * MainAdsCallbacks and ad events to AdCallback.
 */
package app.ads;

import app.daily_tasks.MainActivity;

import com.google.android.gms.ads.AdLoader;

import kotlin.jvm.functions.Function0;

public final class ClientFactory implements Function0<Object> {
  public final int kind;
  public final MainActivity activity;

  public ClientFactory(MainActivity mainActivity, int i) {
    this.kind = i;
    this.activity = mainActivity;
  }

  @Override
  public final Object invoke() {
    MainActivity mainActivity = this.activity;
    switch (this.kind) {
      case 0:
        MainAdsCallbacks listener = mainActivity.adLoadCallback;
        // A null adLoadCallback at invoke time throws IllegalArgumentException, so it must be set
        // before kind 0 is first invoked.
        if (listener == null) {
          throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        return new i2.a_2(mainActivity, listener);
      default:
        int i = MainActivity.DEFAULT_FLAGS;
        AdLoader.Builder builder = new AdLoader.Builder(mainActivity, "YOUR_NATIVE_AD_UNIT_ID");
        MainAdsCallbacks listener2 = new MainAdsCallbacks(mainActivity);
        builder.forNativeAd(listener2);
        builder.withAdListener(new AdCallback(mainActivity));
        return builder.build();
    }
  }
}
