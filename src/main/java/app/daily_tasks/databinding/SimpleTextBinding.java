/*
 * Binds the waiting dialog without an id table. The constructor reads slots 0–2 of the array
 * Y.e_2.U returns as a LinearLayout and two text views, clears all three tags, sets the dirty flag
 * to 1 under the instance lock and calls V(). Q() takes and clears the flags; if bit 0 was set, it
 * gives subtitleView style 2 and titleView style 1. R() reports whether a flag remains. inflate
 * asks Y.e_2.S for R.layout.dialog_waiting, and the one-argument form passes a null parent and
 * attachToRoot false.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.BindingAdapters;

public final class SimpleTextBinding extends Y.e_2 {

    public static final int DEFAULT_VALUE;
    public final LinearLayout container;
    public final TextView titleView;
    public long mDirtyFlags;
    public final TextView subtitleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public SimpleTextBinding(View root) {
        // 3 is one past slot 2, the highest slot read.
        this(root, Y.e_2.U(root, 3, null));
    }

    private SimpleTextBinding(View root, Object[] bindings) {
        super(0, root, null);
        this.container = (LinearLayout) bindings[0];
        this.titleView = (TextView) bindings[2];
        // The -1 lasts only until the locked write of 1 just before V().
        this.mDirtyFlags = -1L;
        this.subtitleView = (TextView) bindings[1];
        this.subtitleView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        X(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        V();
    }

    // Applies the text styles once after the binding was created
    @Override
    public final void Q() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1L) != 0L) {
            BindingAdapters.applyTextStyle(this.subtitleView, 2);
            BindingAdapters.applyTextStyle(this.titleView, 1);
        }
    }

    // Whether a rebind is still pending
    @Override
    public final boolean R() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.dialog_waiting, root, attachToRoot, null);
    }

    public static SimpleTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
