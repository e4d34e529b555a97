/*
 * Listens for native ad events: it clears the held ad when the ad is closed and, on a failed load,
 * schedules another check using the backoff delay kept on MainActivity.
 */
package app.ads;

import android.os.Handler;

import app.daily_tasks.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class AdCallback extends AdListener {
  public final MainActivity activity;

  public AdCallback(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public final void onAdClosed() {
    super.onAdClosed();
    MainActivity mainActivity = this.activity;
    // Clearing entitlementFlow and then destroying and dropping loadedAd leaves loadedAd null,
    // which ActivityRunnable's action 2 requires before it loads again.
    Boolean value = Boolean.FALSE;
    MutableStateFlow<Boolean> mutableStateFlow = mainActivity.entitlementFlow;
    mutableStateFlow.setValue(value);
    NativeAd nativeAd = mainActivity.loadedAd;
    if (nativeAd != null) {
      nativeAd.destroy();
    }
    mainActivity.loadedAd = null;
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError loadAdError) {
    MainActivity mainActivity = this.activity;
    // A failure while an ad is still held keeps that ad and schedules nothing.
    if (mainActivity.loadedAd == null) {
      // Retry later, doubling the delay up to ten minutes.
      Handler handler = mainActivity.getMainHandler();
      handler.postDelayed(mainActivity.adCheckRunnable, mainActivity.adCheckDelay);
      // The current delay is used first and then doubled: 30000 posts at 30000 and stores 60000,
      // and any stored value from 300000 up becomes 600000.
      mainActivity.adCheckDelay = Math.min(mainActivity.adCheckDelay * 2, 600000L);
    }
  }
}
