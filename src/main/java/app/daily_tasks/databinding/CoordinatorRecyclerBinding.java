/*
 * Concrete binding for the recycler sheet. It collects its views into a four-slot array, hands
 * slots 1 to 3 to the parent's fields and then requests one binding pass. That pass has nothing to
 * set, so executeBindings only clears the pending flag that hasPendingBindings reports.
 */
package app.daily_tasks.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.daily_tasks.R;

public final class CoordinatorRecyclerBinding extends AbstractRecyclerBinding {

    /**
     * Pairs each view id with the array slot the private constructor casts it from: recyclerView
     * in slot 1, container in 2 and divider in 3. The CoordinatorLayout in slot 0 has no entry.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    // General variables for the binder
    public long dirtyFlags = -1L;

    public CoordinatorRecyclerBinding(@NonNull View rootView) {
        this(rootView, mapBindings(rootView, 4, sViewsWithIds));
    }

    private CoordinatorRecyclerBinding(View _root, Object[] _os) {
        super(_root, ((FrameLayout) _os[2]), ((RecyclerView) _os[1]), ((View) _os[3]));
        ((CoordinatorLayout) _os[0]).setTag(null);
        setRootTag(_root);
        // The field starts at -1 and is set to 1 here, under the lock, before requestRebind.
        // hasPendingBindings then reports true until executeBindings sets it to 0.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
