/*
 * Binds a settings screen that has a scroll root, six texts and a divider, on top of
 * AbstractScrollBinding. The constructor casts slots 0 to 7 from e_2.U, clears the tags of the
 * root and the texts, and sets bit 1 before calling V(). On that pass, Q() gives the first five
 * texts style 1 and sixthText style 2.
 */
package app.daily_tasks.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.daily_tasks.R;

import Y.e_2;

import util.BindingAdapters;

public final class SettingsFormBinding extends AbstractScrollBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The divider alone is found by id, at slot 7. The count of 8 covers it and slots 0 to 6.
        viewIdMap.put(R.id.divider, 7);
    }

    public long dirtyFlags = -1L;

    public SettingsFormBinding(View root) {
        this(root, e_2.U(root, 8, viewIdMap));
    }

    private SettingsFormBinding(View root, Object[] bindings) {
        // The texts are passed in the order 5, 2, 3, 4, 6, 1, not in slot order. Reordering this
        // list changes which view each text field refers to.
        super(
                root, (ScrollView) bindings[0], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[1],
                (View) bindings[7]
        );
        scrollRoot.setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
        fourthText.setTag(null);
        fifthText.setTag(null);
        sixthText.setTag(null);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            BindingAdapters.applyStyle(firstText, 1);
            BindingAdapters.applyStyle(secondText, 1);
            BindingAdapters.applyStyle(thirdText, 1);
            BindingAdapters.applyStyle(fourthText, 1);
            BindingAdapters.applyStyle(fifthText, 1);
            // sixthText is the one text here with style 2, which sets it apart from the other
            // five.
            BindingAdapters.applyStyle(sixthText, 2);
        }
    }

}
