/*
 * Builds the binding for the list layout. The public constructor hands the root, 17 and
 * sViewsWithIds to e_2.U, and the private one casts each entry of the returned array to its type
 * and passes it to ActivityListBaseBinding, keeping entry 6 as counterView. It then clears the
 * tags of entries 0 to 6, calls X with the root, sets dirtyFlags to 1 under the lock and calls V.
 * Q takes and clears the flags and, when the lowest bit was set, passes six views to
 * BindingAdapters. R reports whether any flag is still set.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.daily_tasks.ui.MyEditText;
import app.daily_tasks.ui.MyLinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import Y.e_2;

import util.BindingAdapters;

public final class ActivityListBinding extends ActivityListBaseBinding  {

    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set until the constructor overwrites it with 1. Q tests only the
     * lowest bit.
     */
    public long dirtyFlags = -1L;
    public final TextView counterView;

    static {
        // This table shares ids with ActivityMainBinding, but one list id, mapped to 11, replaces
        // that class's two. Every later index therefore drops by one. For example, R.id.emptyContainer is
        // 12 here and 13 there.
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.imageEnd, 8);
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.imageView2, 10);
        sViewsWithIds.put(R.id.primaryList, 11);
        sViewsWithIds.put(R.id.emptyContainer, 12);
        sViewsWithIds.put(R.id.progressIndicator, 13);
        sViewsWithIds.put(R.id.footerLayout, 14);
        sViewsWithIds.put(R.id.headerLayout, 15);
        sViewsWithIds.put(R.id.fab, 16);
    }

    @Override
    public final void Q() {
        long flags;
        // Reading and zeroing in one locked block means a flag that another thread sets after the
        // block stays set for the next call.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((flags & 1) != 0) {
            BindingAdapters.c(this.searchInput, 2);
            BindingAdapters.c(this.counterView, 2);
            BindingAdapters.d(this.toolbar);
            BindingAdapters.c(this.titleView, 2);
            BindingAdapters.c(this.subtitleView, 2);
            BindingAdapters.c(this.footerView, 2);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public ActivityListBinding(View rootView) {
        // 17 is one more than the highest index read, 16 for the add button, so indices 0 to 16
        // all exist in the array.
        this(rootView, e_2.U(rootView, 17, sViewsWithIds));
    }

    // The views are looked up before the superclass is constructed.
    private ActivityListBinding(View rootView, Object[] mapBindings) {
        // The same-typed ImageViews take 8, 10 and 9 in the base order toolbarIcon, searchIcon,
        // moreIcon. So searchIcon gets R.id.imageView2 (10) and moreIcon gets R.id.imageView3 (9).
        super(rootView, (AppBarLayout) mapBindings[7], (CoordinatorLayout) mapBindings[0],
                (MyEditText) mapBindings[3], (FloatingActionButton) mapBindings[16],
                (FrameLayout) mapBindings[12], (ImageView) mapBindings[8], (ImageView) mapBindings[10],
                (ImageView) mapBindings[9], (MyLinearLayout) mapBindings[15], (LinearLayout) mapBindings[14],
                (CircularProgressIndicator) mapBindings[13], (RecyclerView) mapBindings[11],
                (MaterialToolbar) mapBindings[1], (TextView) mapBindings[4], (TextView) mapBindings[5],
                (TextView) mapBindings[2]);
        // Indices 0 to 6 are absent from sViewsWithIds. Each of them is tag-cleared here, from
        // coordinator (0) to counterView (6).
        this.coordinator.setTag(null);
        this.searchInput.setTag(null);
        this.counterView = (TextView) mapBindings[6];
        this.counterView.setTag(null);
        this.toolbar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        X(rootView);
        synchronized (this) {
                this.dirtyFlags = 0x1L;
        }
        V();
    }

}
