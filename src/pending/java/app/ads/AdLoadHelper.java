package app.ads;

import J2.Q0_2;
import J2.R0_2;
import J2.s1_2;

import android.content.Context;
import android.os.RemoteException;

import app.daily_tasks.MainActivity;

import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzbfa;

public final class AdLoadHelper {
  public final MainActivity activity;

  public AdLoadHelper(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  /**
   * Loads a native ad even if one is held, unlike ActivityRunnable case 2.
   */
  public final void loadAd(H2.b_2 status) {
    int injected = MainActivity.DEFAULT_FLAGS;
    MainActivity mainActivity = this.activity;
    B2.f_2 adLoader = (B2.f_2) mainActivity.entitlementLazy.getValue();
    Q0_2 requestBuilder = new Q0_2();
    requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
    R0_2 request = new R0_2(requestBuilder);
    adLoader.getClass();
    Context context = adLoader.a;
    zzbdc.zza(context);
    // Loads synchronously unless both flags are true; only then does it go to the executor.
    if (!((Boolean) zzbfa.zzc.zze()).booleanValue() || !((Boolean) J2.t_2.d.c.zzb(zzbdc.zzlu)).booleanValue()) {
      try {
        adLoader.b.zzg(s1_2.a(context, request));
      } catch (RemoteException e) {
        N2.j_2.e("Failed to load ad.", e);
      }
    } else {
      N2.c_2.b.execute(new n4.c_2(3, adLoader, request));
    }
    // The interstitial check is scheduled only when shouldShowInterstitial allows it.
    if (mainActivity.shouldShowInterstitial()) {
      mainActivity.scheduleAdCheck();
    }
  }
}
