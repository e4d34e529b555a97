/*
 * Binds a layout whose only view is a MonthView, taken from slot 0 of the array Y.e_2.U returns.
 * There is no id table and nothing is styled, so Q() only clears the flag the constructor set
 * before V(), and R() reports it.
 */
package app.daily_tasks.databinding;

import android.view.View;

import app.daily_tasks.ui.MonthView;

public final class MonthViewBinding2 extends Y.e_2 {

    public static final int DEFAULT_VALUE;
    public final MonthView monthView;
    public long mDirtyFlags;

    static {
        DEFAULT_VALUE = 0;
    }

    public MonthViewBinding2(View root) {
        this(root, (MonthView) Y.e_2.U(root, 1, null)[0]);
    }

    private MonthViewBinding2(View root, MonthView monthView) {
        super(0, root, null);
        this.monthView = monthView;
        // This class has no field initializer, so -1 is written here. The locked write of 1
        // replaces it before V().
        this.mDirtyFlags = -1L;
        this.monthView.setTag(null);
        X(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        V();
    }

    // Nothing is bound; only the pending flag is cleared
    @Override
    public final void Q() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // Whether a rebind is still pending
    @Override
    public final boolean R() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
