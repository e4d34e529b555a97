/*
 * Holds the views of the list_item_ad layout that a native ad is drawn into: the NativeAdView, two
 * FrameLayout containers, an icon and seven TextViews (headline, body, call to action, advertiser,
 * price, store and rating). A subclass fills the final fields once through the constructor, and
 * inflate creates an instance through Y.e_2.S. The Txt, Img and Frame getters return these same
 * field objects, so code using either naming reaches one set of views.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAdView;

import binding.BindingBase;

public abstract class AbstractNativeAdBinding extends BindingBase {

    public static final int NO_ID = 0;
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final FrameLayout adChoicesContainer;
    @NonNull
    public final FrameLayout mediaContainer;
    @NonNull
    public final TextView advertiserView;
    @NonNull
    public final TextView bodyView;
    @NonNull
    public final TextView callToActionView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView headlineView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView starRatingView;
    @NonNull
    public final TextView storeView;
    /**
     * The constructor takes mediaContainer before adChoicesContainer, and the TextViews in the
     * order headline, body, call to action, advertiser, price, store, rating, which differs from
     * the field order. Every argument after the root is positional, so views of the same type
     * passed in the wrong order compile without error.
     */
    public AbstractNativeAdBinding(View _root,
                                      NativeAdView adView, FrameLayout mediaContainer,
                                      FrameLayout adChoicesContainer, ImageView iconView,
                                      TextView headlineView, TextView bodyView,
                                      TextView callToActionView, TextView advertiserView,
                                      TextView priceView, TextView storeView,
                                      TextView starRatingView) {
        super(0, _root, null);
        this.adView = adView;
        this.mediaContainer = mediaContainer;
        this.adChoicesContainer = adChoicesContainer;
        this.iconView = iconView;
        this.headlineView = headlineView;
        this.bodyView = bodyView;
        this.callToActionView = callToActionView;
        this.advertiserView = advertiserView;
        this.priceView = priceView;
        this.storeView = storeView;
        this.starRatingView = starRatingView;
    }

    public static AbstractNativeAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.list_item_ad, root, attachToRoot, null);
    }

    public static AbstractNativeAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // The names the list header (app.ui.adapters.AdsConsentStore) binds the ad by
    public TextView getTxtHeadline() { return headlineView; }
    /**
     * Each getter hands back the field object, not a copy: getTxtRating reads starRatingView and
     * getTxtAction reads callToActionView. storeView, adView and the two containers are reached
     * only through their public fields.
     */
    public TextView getTxtBody() { return bodyView; }
    public TextView getTxtAction() { return callToActionView; }
    public ImageView getImgIcon() { return iconView; }
    public TextView getTxtRating() { return starRatingView; }
    public TextView getTxtPrice() { return priceView; }
    public TextView getTxtAdvertiser() { return advertiserView; }
    /** The layout has no frames around the headline and the body: the texts stand in for them. */
    public TextView getFrameHeadline() { return headlineView; }
    /**
     * getFrameBody and getTxtBody return one object, so a change made through either one, such as
     * hiding it, shows through both.
     */
    public TextView getFrameBody() { return bodyView; }
}
