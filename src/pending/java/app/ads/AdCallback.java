package app.ads;

import android.os.Handler;

import app.daily_tasks.MainActivity;

import com.google.android.gms.internal.ads.zzbsx;

import h7.d0_2;

public final class AdCallback extends B2.c_2 {
  public final MainActivity activity;

  public AdCallback(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public final void onAdClosed() {
    super.onAdClosed();
    MainActivity mainActivity = this.activity;
    Boolean value = Boolean.FALSE;
    d0_2 mutableStateFlow = mainActivity.entitlementFlow;
    mutableStateFlow.getClass();
    // Closing clears entitlementFlow and releases the native ad so a later load starts from null.
    mutableStateFlow.k(null, value);
    zzbsx nativeAd = mainActivity.loadedAd;
    if (nativeAd != null) {
      nativeAd.destroy();
    }
    mainActivity.loadedAd = null;
  }

  @Override
  public final void onAdFailedToLoad(B2.m_2 loadAdError) {
    MainActivity mainActivity = this.activity;
    if (mainActivity.loadedAd == null) {
      // Retry later, doubling the delay up to ten minutes.
      Handler handler = mainActivity.mainHandler;
      handler.postDelayed(mainActivity.adCheckRunnable, mainActivity.adCheckDelay);
      // This retry uses the current delay and the next uses the doubled one; 400000 becomes
      // 600000, not 800000.
      mainActivity.adCheckDelay = Math.min(mainActivity.adCheckDelay * 2, 600000L);
    }
  }
}
