package app.ads;

import J2.Q0_2;
import J2.R0_2;
import J2.s1_2;

import android.content.Context;
import android.os.RemoteException;

import app.daily_tasks.MainActivity;

import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzbfa;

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
    // 0 loads an interstitial, 1 calls the billing client, 2 loads a native ad, and any other
    // value schedules an ad check.
    switch (this.action) {
      case 0:
        if (!mainActivity.adsInitialized && mainActivity.interstitialAd == null) {
          // Set before the load starts, so a second run before the callback cannot start another
          // load.
          mainActivity.adsInitialized = true;
          h1.j_2 builder = new h1.j_2(3, (byte) 0);
          O2.a_2.load(mainActivity, "YOUR_INTERSTITIAL_AD_UNIT_ID", new B2.g_2(builder), new InterstitialAdCallback(mainActivity));
          return;
        }
        return;
      case 1:
        int i = MainActivity.DEFAULT_FLAGS;
        mainActivity.getBillingClient().b(mainActivity.adDismissCallback);
        return;
      case 2:
        // Skipped while a native ad is already held.
        if (mainActivity.loadedAd == null) {
          B2.f_2 adLoader = (B2.f_2) mainActivity.entitlementLazy.getValue();
          Q0_2 requestBuilder = new Q0_2();
          requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
          R0_2 request = new R0_2(requestBuilder);
          adLoader.getClass();
          Context context = adLoader.a;
          zzbdc.zza(context);
          // When the flag is on, the request is sent from a background executor.
          if (((Boolean) zzbfa.zzc.zze()).booleanValue() && ((Boolean) J2.t_2.d.c.zzb(zzbdc.zzlu)).booleanValue()) {
            N2.c_2.b.execute(new n4.c_2(3, adLoader, request));
            return;
          } else {
            try {
              adLoader.b.zzg(s1_2.a(context, request));
              return;
            } catch (RemoteException e) {
              N2.j_2.e("Failed to load ad.", e);
              return;
            }
          }
        }
        return;
      default:
        // Only reschedules while no interstitial is loaded.
        if (mainActivity.interstitialAd == null) {
          mainActivity.scheduleAdCheck();
          return;
        }
        return;
    }
  }
}
