/*
 * Builds the binding for R.layout.bottom_sheet_new_task from a root view. The array e_2.U returns
 * for the root, 10 and the six-id table gives entries 1 to 9 to FragmentEditorBaseBinding's
 * fields. Entry 0, a NestedScrollView, only has its tag cleared and is not kept. Q clears
 * dirtyFlags under the lock and, when the lowest bit was set, calls BindingAdapters.c with 1 for
 * primaryInput and with 2 for secondaryInput and emptyText.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.daily_tasks.ui.MyEditText;

import Y.e_2;

import util.BindingAdapters;

public final class FragmentEditorBinding extends FragmentEditorBaseBinding  {

    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.itemList, 4);
        sViewsWithIds.put(R.id.buttonTwo, 5);
        sViewsWithIds.put(R.id.buttonFive, 6);
        sViewsWithIds.put(R.id.buttonFour, 7);
        sViewsWithIds.put(R.id.buttonOne, 8);
        sViewsWithIds.put(R.id.buttonThree, 9);
    }

    @Override
    public final void Q() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((flags & 1) != 0) {
            BindingAdapters.c(this.primaryInput, 1);
            BindingAdapters.c(this.secondaryInput, 2);
            BindingAdapters.c(this.emptyText, 2);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public FragmentEditorBinding(View rootView) {
        this(rootView, e_2.U(rootView, 10, sViewsWithIds));
    }

    // The views are looked up before the superclass is constructed.
    private FragmentEditorBinding(View rootView, Object[] mapBindings) {
        // primaryInput reads entry 2 and secondaryInput entry 1. The icons read 8, 5, 9, 7 and 6,
        // so iconOne is R.id.buttonOne (8), iconTwo is R.id.buttonTwo (5) and iconThree is
        // R.id.buttonThree (9).
        super(rootView, (MyEditText) mapBindings[2], (MyEditText) mapBindings[1], (ImageView) mapBindings[8],
                (ImageView) mapBindings[5], (ImageView) mapBindings[9], (ImageView) mapBindings[7],
                (ImageView) mapBindings[6], (RecyclerView) mapBindings[4], (TextView) mapBindings[3]);
        this.primaryInput.setTag(null);
        this.secondaryInput.setTag(null);
        ((NestedScrollView) mapBindings[0]).setTag(null);
        this.emptyText.setTag(null);
        X(rootView);
        synchronized (this) {
                this.dirtyFlags = 0x1L;
        }
        V();
    }

}
