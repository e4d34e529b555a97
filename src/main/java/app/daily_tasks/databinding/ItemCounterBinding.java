/*
 * Binds a two-entry array from e_2.U with no id table: entry 0 is a LinearLayout and entry 1 is
 * counterView. The constructor clears both tags, calls X, sets dirtyFlags to 1 under the lock and
 * calls V. Q takes and clears the flags and, when the lowest bit was set, passes counterView to
 * BindingAdapters.c with 2. R reports whether any flag remains.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import Y.e_2;

import util.BindingAdapters;

public final class ItemCounterBinding extends e_2  {

    // The no-value marker the steps menu reads (data binding leaves it unused).
    public static final int NO_VALUE = 0;

    public static final int LOCAL_FIELD_COUNT;
    public final LinearLayout counterRow;
    public final TextView counterView;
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
            BindingAdapters.c(this.counterView, 2);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public ItemCounterBinding(View rootView) {
        // 2 is the entry count, matching indices 0 and 1 read below.
        this(rootView, e_2.U(rootView, 2, null));
    }

    // The views are looked up before the superclass is constructed.
    private ItemCounterBinding(View rootView, Object[] mapBindings) {
        super(0, rootView, null);
        this.counterRow = (LinearLayout) mapBindings[0];
        this.counterView = (TextView) mapBindings[1];
        this.dirtyFlags = -1L;
        this.counterRow.setTag(null);
        this.counterView.setTag(null);
        X(rootView);
        synchronized (this) {
                this.dirtyFlags = 0x1L;
        }
        V();
    }

}
