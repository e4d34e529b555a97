/*
 * Concrete binding over a ten-slot view array whose slot 0 is a NestedScrollView; nine of the
 * other slots go into the fields of FragmentCardBaseBinding. The constructor sets the pending flag
 * and requests a rebind. The first executeBindings pass then gives searchInput and emptyText
 * visibility state 2. No method here sets the flag again, so later passes do nothing.
 */
package app.daily_tasks.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import util.BindingAdapters;
import app.daily_tasks.R;
import app.daily_tasks.ui.MyEditText;

public final class EditTaskBinding extends FragmentCardBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 3 to 9 are paired with ids. Slot 0, and slots 1 and 2 (cast to MyEditText and
        // TextView in the constructor), have no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 3);
        sViewsWithIds.put(R.id.clearButton, 4);
        sViewsWithIds.put(R.id.actionBackButton, 5);
        sViewsWithIds.put(R.id.actionReloadButton, 6);
        sViewsWithIds.put(R.id.actionDeleteButton, 7);
        sViewsWithIds.put(R.id.parentView, 8);
        sViewsWithIds.put(R.id.separatorView, 9);
    }

    // General variables for the binder
    public long dirtyFlags = -1L;

    public EditTaskBinding(@NonNull View rootView) {
        this(rootView, mapBindings(rootView, 10, sViewsWithIds));
    }

    private EditTaskBinding(View _root, Object[] _os) {
        super(_root, ((ConstraintLayout) _os[3]), ((MyEditText) _os[1]), ((ImageView) _os[4]),
                ((ImageView) _os[8]), ((ImageView) _os[7]), ((ImageView) _os[6]),
                ((RecyclerView) _os[5]), ((TextView) _os[2]), ((View) _os[9]));
        // Tags are cleared only on searchInput, the root scroll view and emptyText; the
        // constructor leaves the other views' tags alone.
        searchInput.setTag(null);
        ((NestedScrollView) _os[0]).setTag(null);
        emptyText.setTag(null);
        setRootTag(_root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step, so a flag raised by another thread
        // after the copy stays set for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            BindingAdapters.setVisibilityState(this.searchInput, 2);
            BindingAdapters.setVisibilityState(this.emptyText, 2);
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
