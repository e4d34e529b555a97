package app.ads;

import android.os.RemoteException;

import app.daily_tasks.MainActivity;

import com.google.android.gms.internal.ads.zzbgc;
import com.google.android.gms.internal.ads.zzbtd;

public final class ClientFactory implements T6.a_2 {
  public final int kind;
  public final MainActivity activity;

  public ClientFactory(MainActivity mainActivity, int i) {
    this.kind = i;
    this.activity = mainActivity;
  }

  @Override
  public final Object invoke() {
    MainActivity mainActivity = this.activity;
    // 0 builds the client for purchase updates; any other kind builds the native ad loader.
    switch (this.kind) {
      case 0:
        MainAdsCallbacks listener = mainActivity.adLoadCallback;
        // A null adLoadCallback fails here with IllegalArgumentException.
        if (listener == null) {
          throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        return new i2.a_2(mainActivity, listener);
      default:
        int i = MainActivity.DEFAULT_FLAGS;
        B2.e_2 builder = new B2.e_2(mainActivity, "YOUR_NATIVE_AD_UNIT_ID");
        J2.I_2 delegate = builder.b;
        MainAdsCallbacks listener2 = new MainAdsCallbacks(mainActivity);
        // Failures to register the listener or set options are only logged, and the loader is
        // still built.
        try {
          delegate.zzk(new zzbtd(listener2));
        } catch (RemoteException e) {
          N2.j_2.h("Failed to add google native ad listener", e);
        }
        // AdCallback supplies the close and load-failure handling.
        builder.b(new AdCallback(mainActivity));
        try {
          delegate.zzo(new zzbgc(4, false, -1, false, 3, null, false, 0, 0, false, 1 - 1));
        } catch (RemoteException e3) {
          N2.j_2.h("Failed to specify native ad options", e3);
        }
        return builder.a();
    }
  }
}
