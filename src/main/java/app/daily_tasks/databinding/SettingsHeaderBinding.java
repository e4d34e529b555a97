/*
 * Binds a two-view settings header, a LinearLayout root and a label, directly on e_2 without a
 * base binding, and styles the label once. The constructor casts slots 0 and 1, clears their tags
 * and sets the dirty flag. Q consumes the flag and calls applyStyle on the label with 2, and R
 * reports whether a flag is pending.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import Y.e_2;
import util.BindingAdapters;

public final class SettingsHeaderBinding extends e_2 {
    public static final int DEFAULT_FLAGS = 0;
    // The no-value marker the routines menu reads (data binding leaves it unused).
    public static final int NO_VALUE = 0;
    public final LinearLayout container;
    public final TextView label;
    public long mDirtyFlags;

    public SettingsHeaderBinding(View view) {
        // No id map is passed; both slots are cast by position below.
        this(view, e_2.U(view, 2, null));
    }

    // Receives the views collected from the layout.
    private SettingsHeaderBinding(View view, Object[] objArr) {
        super(0, view, null);
        // This field has no initializer, so -1 is set here after the super call; it is replaced by
        // 1 before the constructor returns.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.container = linearLayout;
        linearLayout.setTag((Object) null);
        TextView textView = (TextView) objArr[1];
        this.label = textView;
        textView.setTag((Object) null);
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
            BindingAdapters.applyStyle(this.label, 2);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
