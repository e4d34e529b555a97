/*
 * Binds a month screen that holds a MonthView and an anchor view inside a root ConstraintLayout.
 * The constructor casts slots from the e_2.U array, clears the root's tag and marks the binding
 * dirty before calling V(). Q() has no view updates and only resets the flags.
 */
package app.daily_tasks.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.daily_tasks.R;
import app.daily_tasks.ui.MonthView;

import Y.e_2;

public final class MonthViewBinding extends MonthViewBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The two ids map to slots 1 and 2. Slot 0 is the root ConstraintLayout, and the count of
        // 3 covers all three.
        viewIdMap.put(R.id.month_view, 1);
        viewIdMap.put(R.id.anchor_view, 2);
    }

    public long dirtyFlags = -1L;

    public MonthViewBinding(View root) {
        this(root, e_2.U(root, 3, viewIdMap));
    }

    private MonthViewBinding(View root, Object[] bindings) {
        super(
                root, (View) bindings[2], (MonthView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        X(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        V();
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void Q() {
        // With nothing to update, clearing the flags is enough for R() to report false afterwards.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
