package app.ads;

import android.os.Handler;

import app.daily_tasks.MainActivity;

import D1.AdFreeResult;
import D1.AdFreeState;

import com.google.android.gms.internal.ads.zzbsx;

import h7.d0_2;

/**
 * Handles each AdFreeState emission; only AdFreeResult values act, and any other state does
 * nothing.
 */
public final class AdFreeStateCollector extends L6.i implements T6.p_2 {
  public final int previousAdFree;
  public final MainActivity activity;
  public Object state;

  public AdFreeStateCollector(int i, MainActivity mainActivity, J6.d_2 continuation) {
    super(2, continuation);
    this.previousAdFree = i;
    this.activity = mainActivity;
  }

  @Override
  public final J6.d_2 create(Object obj, J6.d_2 continuation) {
    // previousAdFree is carried unchanged, so every emission compares against the level given at
    // construction, not the last stored one.
    AdFreeStateCollector collector = new AdFreeStateCollector(this.previousAdFree, this.activity, continuation);
    collector.state = obj;
    return collector;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    AdFreeStateCollector collector = (AdFreeStateCollector) create((AdFreeState) obj, (J6.d_2) obj2);
    F6.x_2 unit = F6.x_2.a;
    // Runs the body straight through and always returns Unit.
    collector.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    K6.a_2 coroutineSuspended = K6.a_2.COROUTINE_SUSPENDED;
    s3.b_2.Q(obj);
    AdFreeState adFreeState = (AdFreeState) this.state;
    if (adFreeState instanceof AdFreeResult) {
      AdFreeResult adFreeResult = (AdFreeResult) adFreeState;
      int adFreeValue = 0;
      // premium wins when both flags are set; neither flag gives 0.
      if (adFreeResult.premium) {
        adFreeValue = 2001;
      } else if (adFreeResult.adFree) {
        adFreeValue = 1379;
      }
      MainActivity mainActivity = this.activity;
      // Store the level only when it differs from the previous one.
      if (this.previousAdFree != adFreeValue) {
        mainActivity.getPrefs().edit().putInt("ad_free", adFreeValue).apply();
        mainActivity.logAdFreeState(adFreeValue);
      }
      // Any nonzero level stops pending ad and purchase checks and drops both ads so none stay
      // loaded.
      if (adFreeValue != 0) {
        Handler handler = mainActivity.mainHandler;
        handler.removeCallbacks(mainActivity.adCheckRunnable);
        handler.removeCallbacks(mainActivity.purchaseCheckRunnable);
        Boolean value = Boolean.FALSE;
        d0_2 mutableStateFlow = mainActivity.entitlementFlow;
        mutableStateFlow.getClass();
        mutableStateFlow.k(null, value);
        zzbsx nativeAd = mainActivity.loadedAd;
        if (nativeAd != null) {
          nativeAd.destroy();
        }
        mainActivity.loadedAd = null;
        mainActivity.interstitialAd = null;
      } else {
        // Consent info is requested again only at level 0.
        MainActivity.requestConsentInfo(mainActivity);
      }
    }
    return F6.x_2.a;
  }
}
