/*
 * Binds a three-entry array from e_2.U with no id table: entry 0 is a LinearLayout, entry 2
 * becomes titleView and entry 1 becomes subtitleView. All three tags are cleared, then X is
 * called, dirtyFlags is set to 1 under the lock and V is called. Q, when the lowest bit was set,
 * passes both text views to BindingAdapters.c with 2.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import Y.e_2;

import util.BindingAdapters;

public final class ItemHeaderBinding2 extends e_2  {

    public static final int LOCAL_FIELD_COUNT;
    public final LinearLayout summaryLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public long dirtyFlags;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    @Override
    public final void Q() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((flags & 1) != 0) {
            BindingAdapters.c(this.titleView, 2);
            BindingAdapters.c(this.subtitleView, 2);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public ItemHeaderBinding2(View rootView) {
        this(rootView, e_2.U(rootView, 3, null));
    }

    // The views are looked up before the superclass is constructed.
    private ItemHeaderBinding2(View rootView, Object[] mapBindings) {
        super(0, rootView, null);
        this.summaryLayout = (LinearLayout) mapBindings[0];
        // titleView reads entry 2 and subtitleView entry 1, the reverse of their field order.
        this.titleView = (TextView) mapBindings[2];
        this.subtitleView = (TextView) mapBindings[1];
        this.dirtyFlags = -1L;
        this.summaryLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        X(rootView);
        synchronized (this) {
                this.dirtyFlags = 0x1L;
        }
        V();
    }

}
