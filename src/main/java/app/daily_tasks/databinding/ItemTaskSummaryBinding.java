/*
 * Binds a four-entry array from e_2.U with no id table: entry 0 is a LinearLayout, entry 2 is
 * titleView, entry 1 is subtitleView and entry 3 is countView. The constructor clears all four
 * tags, calls X, sets dirtyFlags to 1 under the lock and calls V. Q then, when the lowest bit was
 * set, passes the three text views to BindingAdapters.c with 2.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import Y.e_2;

import util.BindingAdapters;

public final class ItemTaskSummaryBinding extends e_2  {

    public static final int LOCAL_FIELD_COUNT;
    // Read by MenuPopup's space constructor, as by the other popups' bindings.
    public static final int NO_VALUE = 0;
    public final LinearLayout summaryLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView countView;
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
            BindingAdapters.c(this.countView, 2);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public ItemTaskSummaryBinding(View rootView) {
        // 4 is the entry count, covering indices 0 to 3.
        this(rootView, e_2.U(rootView, 4, null));
    }

    // The views are looked up before the superclass is constructed.
    private ItemTaskSummaryBinding(View rootView, Object[] mapBindings) {
        super(0, rootView, null);
        this.summaryLayout = (LinearLayout) mapBindings[0];
        this.titleView = (TextView) mapBindings[2];
        this.subtitleView = (TextView) mapBindings[1];
        this.countView = (TextView) mapBindings[3];
        // Sets every bit here. The locked write below narrows it to the lowest bit before V runs.
        this.dirtyFlags = -1L;
        this.summaryLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        X(rootView);
        synchronized (this) {
                this.dirtyFlags = 0x1L;
        }
        V();
    }

}
