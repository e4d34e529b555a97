/*
 * Binds a settings row, a LinearLayout root and three labels, directly on e_2, and styles the
 * labels once. The constructor casts four slots, clears their tags and sets the dirty flag to 1. Q
 * takes and clears the flags and, with bit 1 set, calls applyStyle with 2 on each label; R reports
 * any pending flag.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import Y.e_2;
import util.BindingAdapters;

public final class SettingsItemBinding extends e_2 {
    public static final int DEFAULT_FLAGS = 0;
    // The same value under the name the priority popup (ListPopup) reads.
    public static final int NO_VALUE = DEFAULT_FLAGS;
    public final LinearLayout container;
    public long mDirtyFlags;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;

    public SettingsItemBinding(View view) {
        // 4 slots hold the container at 0 and the labels at 1 to 3; no id map is passed.
        this(view, e_2.U(view, 4, null));
    }

    // Receives the views collected from the layout.
    private SettingsItemBinding(View view, Object[] objArr) {
        super(0, view, null);
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.container = linearLayout;
        linearLayout.setTag((Object) null);
        this.labelFirst = (TextView) objArr[1];
        this.labelFirst.setTag((Object) null);
        // Slot order differs from field order here: labelSecond is slot 3 and labelThird is slot
        // 2.
        this.labelSecond = (TextView) objArr[3];
        this.labelSecond.setTag((Object) null);
        this.labelThird = (TextView) objArr[2];
        this.labelThird.setTag((Object) null);
        X(view);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        V();
    }

    @Override
    public final void Q() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((j & 1) != 0) {
            BindingAdapters.applyStyle(this.labelFirst, 2);
            BindingAdapters.applyStyle(this.labelSecond, 2);
            BindingAdapters.applyStyle(this.labelThird, 2);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
