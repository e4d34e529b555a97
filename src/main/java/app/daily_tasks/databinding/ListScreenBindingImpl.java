/*
 * Fills ListScreenBinding2 from the root view, using a nine-slot array that e_2.U builds with
 * viewIdMap, which places five views in slots 4 to 8. Slots 0 to 3 (the root CoordinatorLayout,
 * titleText, messageText and emptyText) get their tags cleared. Q styles the three TextViews once,
 * on the single dirty bit the constructor sets, and R reports whether that bit is still pending.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import Y.e_2;
import util.BindingAdapters;

public final class ListScreenBindingImpl extends ListScreenBinding2 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Slot 3. This field exists only on this class, so it cannot be reached through a
     * ListScreenBinding2 reference.
     */
    public final TextView emptyText;
    // Bit 1 marks the initial binding as pending.
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.listView, 4);
        viewIdMap.put(R.id.emptyContainer, 5);
        viewIdMap.put(R.id.progressIndicator, 6);
        viewIdMap.put(R.id.footerLayout, 7);
        viewIdMap.put(R.id.headerLayout, 8);
    }

    public ListScreenBindingImpl(View view) {
        // 9 is one above the highest slot the private constructor reads (8).
        this(view, e_2.U(view, 9, viewIdMap));
    }

    private ListScreenBindingImpl(View view, Object[] bindings) {
        super(view, (FrameLayout) bindings[5], (LinearLayout) bindings[8], (LinearLayout) bindings[7], (CircularProgressIndicator) bindings[6], (RecyclerView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
        // All bits are set while the fields are assigned, so R() is true throughout construction.
        this.dirtyFlags = -1L;

        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.emptyText = (TextView) bindings[3];
        this.emptyText.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        X(view);
        synchronized (this) {
            // Bit 1 is set under the lock after setup, so the first Q styles the three TextViews.
            this.dirtyFlags = 1L;
        }

        V();
    }

    // Applies the pending bindings and clears the dirty flags.
    @Override
    public final void Q() {
        long dirty;
        // Reading and clearing in one locked step keeps a bit set by another thread afterwards for
        // the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }
        if ((dirty & 1L) != 0L) {
            BindingAdapters.applyStyle(this.emptyText, 2);
            BindingAdapters.applyStyle(this.titleText, 2);
            BindingAdapters.applyStyle(this.messageText, 2);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
