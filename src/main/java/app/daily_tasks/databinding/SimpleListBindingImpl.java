/*
 * Fills SimpleListBinding from a two-slot array, with the root LinearLayout in slot 0 and the
 * RecyclerView that viewIdMap places in slot 1. It keeps one dirty bit that Q clears without
 * binding anything.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import Y.e_2;

public final class SimpleListBindingImpl extends SimpleListBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Bit 1 marks the initial binding as pending.
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.listView_240, 1);
    }

    public SimpleListBindingImpl(View view) {
        // 2 is one above the one mapped slot (1).
        this(view, e_2.U(view, 2, viewIdMap));
    }

    private SimpleListBindingImpl(View view, Object[] bindings) {
        super(view, (RecyclerView) bindings[1]);
        this.dirtyFlags = -1L;

        ((LinearLayout) bindings[0]).setTag(null);
        X(view);
        synchronized (this) {
            // Bit 1 is set under the lock, so R() stays true until the first Q clears it.
            this.dirtyFlags = 1L;
        }

        V();
    }

    // Nothing to bind; only clears the dirty flags.
    @Override
    public final void Q() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
