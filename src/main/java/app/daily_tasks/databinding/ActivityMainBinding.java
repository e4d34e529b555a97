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

public final class ActivityMainBinding extends ActivityMainBaseBinding  {

    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This initializer runs after super(...) returns, so the field reads 0 while the base
     * constructor runs.
     */
    public long dirtyFlags = -1L;
    /**
     * Declared here rather than in the base class, so it is assigned from index 6 only after
     * super(...) returns.
     */
    public final TextView counterView;

    static {
        // R.id.appBar maps to 7 here but to 3 in ActivityTaskEditBinding, because each class keeps
        // its own index table. Indices 7 to 17 come only from these ids. Indices 0 to 6 are the
        // views whose tags are cleared below.
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.imageEnd, 8);
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.imageView2, 10);
        sViewsWithIds.put(R.id.rvList, 11);
        sViewsWithIds.put(R.id.secondaryList, 12);
        sViewsWithIds.put(R.id.emptyContainer, 13);
        sViewsWithIds.put(R.id.progressIndicator, 14);
        sViewsWithIds.put(R.id.footerLayout, 15);
        sViewsWithIds.put(R.id.headerLayout, 16);
        sViewsWithIds.put(R.id.fab, 17);
    }

    @Override
    public final void Q() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0 is tested. The subclass field counterView is handled together with the
        // base-class views.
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

    public ActivityMainBinding(View rootView) {
        // 18 covers indices 0 to 17.
        this(rootView, e_2.U(rootView, 18, sViewsWithIds));
    }

    // The views are looked up before the superclass is constructed.
    private ActivityMainBinding(View rootView, Object[] mapBindings) {
        // toolbarIcon, moreIcon and searchIcon read 8, 10 and 9, which is out of index order.
        // primaryList and secondaryList read 11 and 12. Same-typed arguments swapped here still
        // compile.
        super(rootView, (AppBarLayout) mapBindings[7], (CoordinatorLayout) mapBindings[0],
                (MyEditText) mapBindings[3], (FloatingActionButton) mapBindings[17],
                (FrameLayout) mapBindings[13], (ImageView) mapBindings[8], (ImageView) mapBindings[10],
                (ImageView) mapBindings[9], (MyLinearLayout) mapBindings[16], (LinearLayout) mapBindings[15],
                (CircularProgressIndicator) mapBindings[14], (RecyclerView) mapBindings[11],
                (RecyclerView) mapBindings[12], (MaterialToolbar) mapBindings[1], (TextView) mapBindings[4],
                (TextView) mapBindings[5], (TextView) mapBindings[2]);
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

    // The add button under the name the space screen's sort anchors its snackbar to.
    public FloatingActionButton getFabAdd() {
        return this.addButton;
    }
}
