// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads SDK): not served here. The ads
// the local service makes are com.google.android.gms.internal.ads.zzbsx, the name the app's code holds them under.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    protected String headline;
    protected String body;
    protected String callToAction;
    protected Image icon;
    protected Double starRating;
    protected String price;
    protected String advertiser;

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getPrice() {
        return price;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    /** Releases the ad: it has no assets afterwards. */
    public void destroy() {
        headline = null;
        body = null;
        callToAction = null;
        icon = null;
        starRating = null;
        price = null;
        advertiser = null;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
