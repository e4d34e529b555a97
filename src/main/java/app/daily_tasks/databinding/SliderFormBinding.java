/*
 * Binds the postpone dialog, built on PostponeDialogBinding, with a slider, a scroll area and
 * TextViews for eight preset values and four dividers. The constructor casts 14 slots from e_2.U,
 * clears the text tags and sets bit 1 before calling V(). On that pass, Q() styles each view and
 * fills each value view with a formatted string. The labels depend on no field, so later updates
 * have to come from callers.
 */
package app.daily_tasks.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import app.daily_tasks.R;

import Y.e_2;

import util.BindingAdapters;

public final class SliderFormBinding extends PostponeDialogBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The slider is the one view found by id, at slot 13. The count of 14 covers slots 0 to
        // 13.
        viewIdMap.put(R.id.slider, 13);
    }

    public long dirtyFlags = -1L;

    public SliderFormBinding(View root) {
        this(root, e_2.U(root, 14, viewIdMap));
    }

    private SliderFormBinding(View root, Object[] bindings) {
        super(
                root, (Slider) bindings[13], (ScrollView) bindings[0], (TextView) bindings[4], (TextView) bindings[9],
                (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[6],
                (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[2],
                (TextView) bindings[12], (TextView) bindings[1]
        );
        // The scroll area passed as slot 0 is the one cast view whose tag is not cleared here.
        titleView.setTag(null);
        firstValueView.setTag(null);
        secondValueView.setTag(null);
        thirdValueView.setTag(null);
        fourthValueView.setTag(null);
        fifthValueView.setTag(null);
        sixthValueView.setTag(null);
        seventhValueView.setTag(null);
        eighthValueView.setTag(null);
        firstDivider.setTag(null);
        secondDivider.setTag(null);
        thirdDivider.setTag(null);
        fourthDivider.setTag(null);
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
        // Each value view gets style 2 and then its text. The string is R.string.minutes_value or
        // R.string.hours_value formatted with an integer through Resources.getString. For example,
        // fourthValueView gets hours_value with 1, and seventhValueView gets minutes_value with 5.
        if ((dirtyFlags & 1) != 0) {
            BindingAdapters.applyStyle(firstValueView, 2);
            // The presets are not in ascending order by view. In minutes they go first 10, second
            // 12 hours, third 15, fourth 1 hour, fifth 24 hours, sixth 30, seventh 5 and eighth 6
            // hours.
            BindingAdapters.setText(firstValueView, firstValueView.getResources().getString(R.string.minutes_value, Integer.valueOf(10)));
            BindingAdapters.applyStyle(secondValueView, 2);
            BindingAdapters.setText(secondValueView, secondValueView.getResources().getString(R.string.hours_value, Integer.valueOf(12)));
            BindingAdapters.applyStyle(thirdValueView, 2);
            BindingAdapters.setText(thirdValueView, thirdValueView.getResources().getString(R.string.minutes_value, Integer.valueOf(15)));
            BindingAdapters.applyStyle(fourthValueView, 2);
            BindingAdapters.setText(fourthValueView, fourthValueView.getResources().getString(R.string.hours_value, Integer.valueOf(1)));
            BindingAdapters.applyStyle(fifthValueView, 2);
            BindingAdapters.setText(fifthValueView, fifthValueView.getResources().getString(R.string.hours_value, Integer.valueOf(24)));
            BindingAdapters.applyStyle(sixthValueView, 2);
            BindingAdapters.setText(sixthValueView, sixthValueView.getResources().getString(R.string.minutes_value, Integer.valueOf(30)));
            BindingAdapters.applyStyle(seventhValueView, 2);
            BindingAdapters.setText(seventhValueView, seventhValueView.getResources().getString(R.string.minutes_value, Integer.valueOf(5)));
            BindingAdapters.applyStyle(eighthValueView, 2);
            BindingAdapters.setText(eighthValueView, eighthValueView.getResources().getString(R.string.hours_value, Integer.valueOf(6)));
            // The four divider fields are also given style 2, after all the value texts.
            BindingAdapters.applyStyle(firstDivider, 2);
            BindingAdapters.applyStyle(secondDivider, 2);
            BindingAdapters.applyStyle(thirdDivider, 2);
            BindingAdapters.applyStyle(fourthDivider, 2);
        }
    }

}
