/*
 * Concrete binding for the native ad row. It takes a thirteen-slot view array, passes eleven of
 * the slots into the fields of AbstractNativeAdBinding, and keeps the FrameLayout root as
 * mboundView0. After construction, one binding pass sets a visibility state on each of the seven
 * text views: 1 for the advertiser and 2 for the rest. No method here marks anything dirty
 * afterwards.
 */
package app.daily_tasks.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAdView;

import util.BindingAdapters;
import app.daily_tasks.R;

public final class NativeAdLayoutBinding extends AbstractNativeAdBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids cover slots 8 to 12. The root in slot 0 and the seven TextViews in slots 1 to 7 are
        // not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adView, 8);
        sViewsWithIds.put(R.id.iconView, 9);
        sViewsWithIds.put(R.id.mediaContainer, 10);
        sViewsWithIds.put(R.id.adChoicesContainer, 11);
        sViewsWithIds.put(R.id.guideLine, 12);
    }

    // views
    @NonNull
    public final FrameLayout mboundView0;

    // General variables for the binder
    public long dirtyFlags = -1L;

    public NativeAdLayoutBinding(@NonNull View rootView) {
        this(rootView, mapBindings(rootView, 13, sViewsWithIds));
    }

    private NativeAdLayoutBinding(View _root, Object[] _os) {
        super(_root, ((NativeAdView) _os[8]), ((FrameLayout) _os[11]), ((FrameLayout) _os[10]),
                ((ImageView) _os[9]), ((TextView) _os[7]), ((TextView) _os[1]), ((TextView) _os[6]),
                ((TextView) _os[3]), ((TextView) _os[2]), ((TextView) _os[5]), ((TextView) _os[4]));
        // Slot 0 is the outer FrameLayout; the NativeAdView itself comes from slot 8.
        mboundView0 = ((FrameLayout) _os[0]);
        mboundView0.setTag(null);
        // Tags are cleared on the root and the seven TextViews only. The constructor leaves the
        // NativeAdView, the icon and the two containers untouched.
        headlineView.setTag(null);
        bodyView.setTag(null);
        callToActionView.setTag(null);
        advertiserView.setTag(null);
        priceView.setTag(null);
        storeView.setTag(null);
        starRatingView.setTag(null);
        setRootTag(_root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            BindingAdapters.setVisibilityState(this.headlineView, 2);
            BindingAdapters.setVisibilityState(this.bodyView, 2);
            BindingAdapters.setVisibilityState(this.callToActionView, 2);
            // Each call targets a different view, so the order of the seven calls does not matter.
            // The advertiser is the only view given state 1.
            BindingAdapters.setVisibilityState(this.advertiserView, 1);
            BindingAdapters.setVisibilityState(this.priceView, 2);
            BindingAdapters.setVisibilityState(this.storeView, 2);
            BindingAdapters.setVisibilityState(this.starRatingView, 2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
