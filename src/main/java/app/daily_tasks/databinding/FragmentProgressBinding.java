/*
 * Builds the binding for the pending-routines layout. The array e_2.U returns for the root, 11 and
 * a six-id table is cast entry by entry and passed to FragmentProgressBaseBinding. Entry 0, a
 * CoordinatorLayout, is only tag-cleared and not kept, and entry 3 becomes counterView. Q clears
 * dirtyFlags under the lock and, when the lowest bit was set, passes counterView, emptyText,
 * titleView and subtitleView to BindingAdapters.c with 2.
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

public final class FragmentProgressBinding extends FragmentProgressBaseBinding  {

    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final TextView counterView;

    static {
        sViewsWithIds.put(R.id.itemList_243, 5);
        sViewsWithIds.put(R.id.emptyContainer, 6);
        sViewsWithIds.put(R.id.progressIndicator, 7);
        sViewsWithIds.put(R.id.footerLayout, 8);
        sViewsWithIds.put(R.id.headerLayout, 9);
        sViewsWithIds.put(R.id.dividerView, 10);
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
            BindingAdapters.c(this.emptyText, 2);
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

    public FragmentProgressBinding(View rootView) {
        // 11 covers indices 0 to 10; the highest, 10, is dividerView.
        this(rootView, e_2.U(rootView, 11, sViewsWithIds));
    }

    // The views are looked up before the superclass is constructed.
    private FragmentProgressBinding(View rootView, Object[] mapBindings) {
        // contentFrame is entry 6 (R.id.emptyContainer), headerLayout is 9 and footerLayout is 8.
        // The arguments therefore follow the base constructor's order, not index order.
        super(rootView, (FrameLayout) mapBindings[6], (LinearLayout) mapBindings[9], (LinearLayout) mapBindings[8],
                (CircularProgressIndicator) mapBindings[7], (RecyclerView) mapBindings[5],
                (TextView) mapBindings[1], (TextView) mapBindings[4], (TextView) mapBindings[2],
                (View) mapBindings[10]);
        ((CoordinatorLayout) mapBindings[0]).setTag(null);
        // Assigned after super() returns because the base constructor has no counterView
        // parameter.
        this.counterView = (TextView) mapBindings[3];
        this.counterView.setTag(null);
        this.emptyText.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        X(rootView);
        synchronized (this) {
                this.dirtyFlags = 0x1L;
        }
        V();
    }

}
