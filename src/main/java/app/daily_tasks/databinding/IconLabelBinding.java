/*
 * Binds a chip list item made of an icon, a LinearLayout container and a text label. The public
 * constructor takes an array from e_2.U and casts slot 2 to the icon, slot 0 to the container and
 * slot 1 to the label. It then narrows the dirty flags to bit 1 and calls V(). Q() reads and
 * clears the flags, and restyles the label only when bit 1 was set.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.daily_tasks.R;

import Y.e_2;

import util.BindingAdapters;

public final class IconLabelBinding extends IconLabelBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // R.id.icon maps to slot 2. The count of 3 passed to e_2.U covers slots 0 to 2, which the
        // private constructor reads.
        viewIdMap.put(R.id.icon, 2);
    }

    /**
     * -1 sets every bit, and the constructor replaces this with 1 before its V() call.
     */
    public long dirtyFlags = -1L;

    public IconLabelBinding(View root) {
        this(root, e_2.U(root, 3, viewIdMap));
    }

    private IconLabelBinding(View root, Object[] bindings) {
        super(
                root, (ImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]
        );
        container.setTag(null);
        label.setTag(null);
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
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the same lock means a bit raised after this
            // point stays set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            BindingAdapters.applyStyle(label, 2);
        }
    }

    /**
     * Inflates R.layout.list_item_chip through e_2.S. The one-argument overload below passes no
     * parent and does not attach.
     */
    public static IconLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.list_item_chip, root, attachToRoot, null);
    }

    public static IconLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
