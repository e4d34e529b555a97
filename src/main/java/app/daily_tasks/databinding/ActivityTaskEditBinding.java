/*
 * Builds the task editor binding. The public constructor hands the root, 6 and the three-id table
 * to e_2.U, and the private one passes entries 0 to 5 of the returned array to BaseEditorBinding.
 * It then clears the tags of the coordinator, the edit text and the toolbar, calls X, sets
 * dirtyFlags to 1 under the lock and calls V. Q clears the flags under the lock and, when the
 * lowest bit was set, passes the edit text to BindingAdapters.c with 2 and the toolbar to
 * BindingAdapters.d.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.daily_tasks.ui.MyEditText;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import Y.e_2;

import util.BindingAdapters;

public final class ActivityTaskEditBinding extends BaseEditorBinding  {

    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.floatingActionButton, 5);
    }

    @Override
    public final void Q() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((flags & 1) != 0) {
            BindingAdapters.c(this.editText, 2);
            BindingAdapters.d(this.toolbar);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public ActivityTaskEditBinding(View rootView) {
        // 6 covers indices 0 to 5. The ids map to 3, 4 and 5, and indices 0 to 2 are the three
        // views whose tags are cleared.
        this(rootView, e_2.U(rootView, 6, sViewsWithIds));
    }

    // The views are looked up before the superclass is constructed.
    private ActivityTaskEditBinding(View rootView, Object[] mapBindings) {
        super(rootView, (AppBarLayout) mapBindings[3], (CoordinatorLayout) mapBindings[0],
                (MyEditText) mapBindings[2], (FloatingActionButton) mapBindings[5],
                (NestedScrollView) mapBindings[4], (MaterialToolbar) mapBindings[1]);
        this.coordinator.setTag(null);
        this.editText.setTag(null);
        this.toolbar.setTag(null);
        X(rootView);
        synchronized (this) {
                this.dirtyFlags = 0x1L;
        }
        V();
    }

}
