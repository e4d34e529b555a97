// Stand-in for the Mobile Ads SDK's native ad class (com.google.android.gms.internal.ads.zzbsx, the name the
// app's code holds a NativeAd under): not served here. The local ad service's one ad promotes the app itself:
// its label as headline, its package as advertiser, its icon; nothing else is set.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public final class zzbsx extends NativeAd {
    public zzbsx(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        headline = String.valueOf(info.loadLabel(packageManager));
        advertiser = context.getPackageName();
        Drawable drawable = info.loadIcon(packageManager);
        icon = new Image() {
            @Override
            public Drawable getDrawable() {
                return drawable;
            }
        };
    }
}
