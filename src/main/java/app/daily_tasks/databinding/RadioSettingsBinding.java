/*
 * Binds the single-choice dialog. The constructor casts slots 0–10 of the array Y.e_2.U returns
 * and passes them to RadioOptionsBindingBase by position. It clears tags on slots 0–9, sets the
 * dirty flag to 1 under the lock and calls V(). Q() takes and clears the flags; if bit 0 was set,
 * it gives the radio buttons and hintView style 1 and the other three text views style 2. R()
 * reports whether a flag remains.
 */
package app.daily_tasks.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import util.BindingAdapters;
import app.daily_tasks.R;

public final class RadioSettingsBinding extends RadioOptionsBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slot 10 is the only slot with an id, and the RadioGroup there is the only view whose tag
        // is not cleared.
        sViewsWithIds.put(R.id.radio_group, 10);
    }

    public RadioSettingsBinding(View root) {
        // 11 is one past slot 10, the highest slot read.
        this(root, Y.e_2.U(root, 11, sViewsWithIds));
    }

    private RadioSettingsBinding(View root, Object[] bindings) {
        // Slot 0 is the root ScrollView, and slots 3–6 are the radio buttons in order. The text
        // views come out of slot order: bindings[1] becomes footerView, bindings[2] hintView and
        // bindings[9] valueView.
        super(root
            , (MaterialRadioButton) bindings[3]
            , (MaterialRadioButton) bindings[4]
            , (MaterialRadioButton) bindings[5]
            , (MaterialRadioButton) bindings[6]
            , (RadioGroup) bindings[10]
            , (ScrollView) bindings[0]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.radioFirst.setTag(null);
        this.radioSecond.setTag(null);
        this.radioThird.setTag(null);
        this.radioFourth.setTag(null);
        this.scrollView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.hintView.setTag(null);
        this.footerView.setTag(null);
        X(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        V();
    }

    // Applies the text styles once after the binding was created
    @Override
    public final void Q() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1L) != 0L) {
            BindingAdapters.applyTextStyle(this.radioFirst, 1);
            BindingAdapters.applyTextStyle(this.radioSecond, 1);
            BindingAdapters.applyTextStyle(this.radioThird, 1);
            BindingAdapters.applyTextStyle(this.radioFourth, 1);
            BindingAdapters.applyTextStyle(this.subtitleView, 2);
            BindingAdapters.applyTextStyle(this.titleView, 2);
            BindingAdapters.applyTextStyle(this.valueView, 2);
            BindingAdapters.applyTextStyle(this.hintView, 1);
            BindingAdapters.applyTextStyle(this.footerView, 2);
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
