/*
 * Binds a date separator row that holds a single label and inflates
 * R.layout.list_item_date_separator. Q() restyles the label with style 2 only when bit 1 of
 * dirtyFlags is set, and it clears the flags either way.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.TextView;

import Y.e_2;

import util.BindingAdapters;

public final class LabelBinding extends e_2 {
    public static final int NONE = 0;

    /**
     * The constructor does not set this field and it has no initialiser, so it starts at 0. R()
     * reports false until some caller raises a bit.
     */
    public long dirtyFlags;

    public final TextView label;

    /**
     * Unlike the sibling bindings, this constructor only stores the label. It does not call X or
     * V.
     */
    public LabelBinding(View root, TextView label) {
        super(0, root, null);
        this.label = label;
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void Q() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            BindingAdapters.applyStyle(label, 2);
        }
    }

    public static LabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.list_item_date_separator, root, attachToRoot, null);
    }

    public static LabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
