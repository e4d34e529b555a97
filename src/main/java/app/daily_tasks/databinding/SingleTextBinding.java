/*
 * Binds the list_item_bottom_sheet_header layout, whose single TextView is kept in text. The
 * constructor marks bit 0 and requests a rebind. The following executeBindings pass applies
 * visibility state 2 once and clears the flags. inflate produces instances through Y.e_2.S.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import util.BindingAdapters;
import binding.BindingBase;

public final class SingleTextBinding extends BindingBase {

    public static final int NO_ID = 0;
    @NonNull
    public final TextView text;

    // General variables for the binder
    public long dirtyFlags;

    public SingleTextBinding(@NonNull View rootView) {
        this(rootView, mapBindings(rootView, 1, null));
    }

    private SingleTextBinding(View _root, Object[] _os) {
        super(0, _root, null);
        // The array has one slot, so the TextView in slot 0 is the only view this binding holds.
        this.text = ((TextView) _os[0]);
        dirtyFlags = -1L;
        text.setTag(null);
        setRootTag(_root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            BindingAdapters.setVisibilityState(this.text, 2);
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

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.list_item_bottom_sheet_header, root, attachToRoot, null);
    }

    public static SingleTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
