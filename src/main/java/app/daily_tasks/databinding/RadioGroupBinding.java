/*
 * Binds a screen with four MaterialRadioButtons in a RadioGroup under a root ConstraintLayout. The
 * constructor casts the slots from e_2.U, clears the tags of the buttons and the root, and sets
 * bit 1 before calling V(). On that bit, Q() gives all four buttons style 1.
 */
package app.daily_tasks.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.daily_tasks.R;

import Y.e_2;

import util.BindingAdapters;

public final class RadioGroupBinding extends RadioGroupBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the group is found through this map, at slot 5. The count of 6 makes slots 0 to 5,
        // and the buttons come from slots 1 to 4.
        viewIdMap.put(R.id.options, 5);
    }

    public long dirtyFlags = -1L;

    public RadioGroupBinding(View root) {
        this(root, e_2.U(root, 6, viewIdMap));
    }

    private RadioGroupBinding(View root, Object[] bindings) {
        // The buttons are not in slot order. firstOption is slot 1, secondOption is slot 3,
        // thirdOption is slot 4 and fourthOption is slot 2.
        super(
                root, (MaterialRadioButton) bindings[1], (MaterialRadioButton) bindings[3],
                (MaterialRadioButton) bindings[4], (MaterialRadioButton) bindings[2], (RadioGroup) bindings[5]
        );
        firstOption.setTag(null);
        secondOption.setTag(null);
        thirdOption.setTag(null);
        fourthOption.setTag(null);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 is set only by the constructor in this class, so this styling runs on the first
        // pass.
        if ((dirtyFlags & 1) != 0) {
            BindingAdapters.applyStyle(firstOption, 1);
            BindingAdapters.applyStyle(secondOption, 1);
            BindingAdapters.applyStyle(thirdOption, 1);
            BindingAdapters.applyStyle(fourthOption, 1);
        }
    }

}
