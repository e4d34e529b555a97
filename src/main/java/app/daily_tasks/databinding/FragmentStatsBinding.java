/*
 * Binds an eight-entry array that e_2.U returns with null in place of an id table. Every entry
 * read here is therefore one whose tag is cleared below. Entry 0, a NestedScrollView, is not kept,
 * and entries 1 to 7 are stored as TextViews. Q clears dirtyFlags under the lock and, when the
 * lowest bit was set, calls BindingAdapters.c with 1 for emptyView and with 2 for the other six.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import Y.e_2;

import util.BindingAdapters;

public final class FragmentStatsBinding extends e_2  {

    public static final int LOCAL_FIELD_COUNT;
    public final TextView nameView;
    public final TextView emailView;
    public final TextView phoneView;
    public final TextView addressView;
    public final TextView noteView;
    public final TextView dateView;
    /**
     * Has no initializer, so it is 0 until the constructor writes -1 and then 1.
     */
    public long dirtyFlags;
    public final TextView emptyView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    @Override
    public final void Q() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((flags & 1) != 0) {
            BindingAdapters.c(this.emptyView, 1);
            BindingAdapters.c(this.nameView, 2);
            BindingAdapters.c(this.emailView, 2);
            BindingAdapters.c(this.phoneView, 2);
            BindingAdapters.c(this.addressView, 2);
            BindingAdapters.c(this.noteView, 2);
            BindingAdapters.c(this.dateView, 2);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public FragmentStatsBinding(View rootView) {
        this(rootView, e_2.U(rootView, 8, null));
    }

    // The views are looked up before the superclass is constructed.
    private FragmentStatsBinding(View rootView, Object[] mapBindings) {
        super(0, rootView, null);
        // The fields follow the index numbers, not declaration order. For example, nameView is 6
        // and addressView is 2.
        this.nameView = (TextView) mapBindings[6];
        this.emailView = (TextView) mapBindings[3];
        this.phoneView = (TextView) mapBindings[4];
        this.addressView = (TextView) mapBindings[2];
        this.noteView = (TextView) mapBindings[5];
        this.dateView = (TextView) mapBindings[7];
        // This -1 is overwritten a few steps below by the locked write of 1, before V runs.
        this.dirtyFlags = -1L;
        ((NestedScrollView) mapBindings[0]).setTag(null);
        this.emptyView = (TextView) mapBindings[1];
        this.emptyView.setTag(null);
        this.nameView.setTag(null);
        this.emailView.setTag(null);
        this.phoneView.setTag(null);
        this.addressView.setTag(null);
        this.noteView.setTag(null);
        this.dateView.setTag(null);
        X(rootView);
        synchronized (this) {
                this.dirtyFlags = 0x1L;
        }
        V();
    }

}
