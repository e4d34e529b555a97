/*
 * Fills BaseListItemBinding from a two-slot layout: slot 0 is the LinearLayout root and slot 1 is
 * the RecyclerView, the only view keyed by id in sViewsWithIds. The constructor sets the dirty
 * flag to 1. Q only clears the flag, since this layout has nothing to style, and R reports whether
 * it is still set.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import Y.e_2;

public final class ListItemBinding extends BaseListItemBinding {
    // Layout view ids mapped to their slot in the bound views array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.listView_240, 1);
    }

    public ListItemBinding(View view) {
        this(view, e_2.U(view, 2, sViewsWithIds));
    }

    // Receives the views collected from the layout.
    private ListItemBinding(View view, Object[] objArr) {
        // Unlike SimpleListItemBinding, the root is kept as the container field, so its tag is
        // cleared through that field.
        super(view, (LinearLayout) objArr[0], (RecyclerView) objArr[1]);
        this.container.setTag((Object) null);
        X(view);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        V();
    }

    @Override
    public final void Q() {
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
