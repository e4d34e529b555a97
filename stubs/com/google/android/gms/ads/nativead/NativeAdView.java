// Stand-in for the Google Mobile Ads SDK's NativeAdView (the SDK is not served): the frame that holds a native
// ad's views in layout list_item_ad. Only its place in the layout so far; the ads part adds the members it calls.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
