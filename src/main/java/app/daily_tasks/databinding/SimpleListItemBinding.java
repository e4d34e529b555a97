/*
 * Fills a ListBinding from a two-slot list layout whose RecyclerView, slot 1, is keyed by id. The
 * LinearLayout root in slot 0 is not stored in any field; only its tag is cleared. The dirty flag
 * is set to 1 at construction, Q only clears it, and R reports whether it is still set.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import Y.e_2;

public final class SimpleListItemBinding extends ListBinding {
    // Layout view ids mapped to their slot in the bound views array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.listView_240, 1);
    }

    public SimpleListItemBinding(View view) {
        this(view, e_2.U(view, 2, sViewsWithIds));
    }

    // Receives the views collected from the layout.
    private SimpleListItemBinding(View view, Object[] objArr) {
        // Only the RecyclerView is handed to the parent constructor; the root is reached by its
        // slot on the next line.
        super(view, (RecyclerView) objArr[1]);
        ((LinearLayout) objArr[0]).setTag((Object) null);
        X(view);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        V();
    }

    @Override
    public final void Q() {
        // Nothing here is styled, so Q resets the flags without testing them.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
