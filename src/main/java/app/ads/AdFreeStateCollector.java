/*
 * Coroutine body that reacts to each emitted AdFreeState. From an AdFreeResult it derives an
 * ad-free level, saves it to preferences and logs it when it differs from previousAdFree, then
 * either tears down the ad state or asks for consent again. create copies previousAdFree and the
 * activity into a fresh instance and stores the emitted value in state; invoke then runs
 * invokeSuspend at once, ignores what it returns, and gives Unit.
 */
package app.ads;

import android.os.Handler;

import app.daily_tasks.MainActivity;

import D1.AdFreeResult;
import D1.AdFreeState;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class AdFreeStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Fixed at construction, so every emission handled by this instance is compared with the same
   * level.
   */
  public final int previousAdFree;
  public final MainActivity activity;
  /**
   * Emitted value set by create and read once by invokeSuspend.
   */
  public Object state;

  public AdFreeStateCollector(int i, MainActivity mainActivity, Continuation continuation) {
    super(2, continuation);
    this.previousAdFree = i;
    this.activity = mainActivity;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    AdFreeStateCollector collector = new AdFreeStateCollector(this.previousAdFree, this.activity, continuation);
    collector.state = obj;
    return collector;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    AdFreeStateCollector collector = (AdFreeStateCollector) create((AdFreeState) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    collector.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resume value carries a failure.
    ResultKt.throwOnFailure(obj);
    AdFreeState adFreeState = (AdFreeState) this.state;
    // Any other AdFreeState kind leaves everything unchanged.
    if (adFreeState instanceof AdFreeResult) {
      AdFreeResult adFreeResult = (AdFreeResult) adFreeState;
      // premium takes precedence over adFree: both flags set gives 2001, adFree alone 1379,
      // neither 0.
      int adFreeValue = 0;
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
      // Any nonzero level cancels both pending checks on the main handler, clears entitlementFlow,
      // destroys and drops the native ad, and drops the interstitial.
      if (adFreeValue != 0) {
        Handler handler = mainActivity.getMainHandler();
        handler.removeCallbacks(mainActivity.adCheckRunnable);
        handler.removeCallbacks(mainActivity.purchaseCheckRunnable);
        Boolean value = Boolean.FALSE;
        MutableStateFlow<Boolean> mutableStateFlow = mainActivity.entitlementFlow;
        mutableStateFlow.setValue(value);
        NativeAd nativeAd = mainActivity.loadedAd;
        if (nativeAd != null) {
          nativeAd.destroy();
        }
        mainActivity.loadedAd = null;
        mainActivity.interstitialAd = null;
      } else if (this.previousAdFree != adFreeValue) {
        // Consent info is requested again only at level 0, and only when AdFreeCheckJob, which read a paid level,
        // has not asked already (asking twice would log ads_consent_yes twice per start).
        MainActivity.requestConsentInfo(mainActivity);
      }
    }
    return Unit.INSTANCE;
  }
}
