/*
 * Binds the repeat editor. The constructor casts slots 0–18 of the array Y.e_2.U returns, passes
 * seventeen of them to RepeatFormBindingBase and casts slots 15 and 18 without keeping them. It
 * clears tags on slots 0–11, sets the dirty flag to 1 under the instance lock and calls V(). Q()
 * takes and clears the flags; when bit 0 was set, it applies text style 2 to the edit field and
 * all ten text views. R() reports whether any flag is still set.
 */
package app.daily_tasks.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import util.BindingAdapters;
import app.daily_tasks.R;
import app.daily_tasks.ui.MyEditText;
import app.daily_tasks.ui.RepeatMonthView;
import app.daily_tasks.ui.RepeatWeekView;

public final class RepeatEditBinding extends RepeatFormBindingBase {

    /**
     * Seven ids map to slots 12–18. Slots 0–11 have none, and they are exactly the slots whose
     * tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.end_label, 12);
        sViewsWithIds.put(R.id.end_hyphen, 13);
        sViewsWithIds.put(R.id.start_hyphen, 14);
        sViewsWithIds.put(R.id.labels_barrier, 15);
        sViewsWithIds.put(R.id.month_selector, 16);
        sViewsWithIds.put(R.id.week_selector, 17);
        sViewsWithIds.put(R.id.end_barrier, 18);
    }

    public RepeatEditBinding(View root) {
        // 19 is one past slot 18, the highest slot read.
        this(root, Y.e_2.U(root, 19, sViewsWithIds));
    }

    private RepeatEditBinding(View root, Object[] bindings) {
        // Slot 0 is the root ScrollView and slot 2 the MyEditText. Slots 16 and 17, reached
        // through R.id.month_selector and R.id.week_selector, hold the month and week selectors.
        super(root
            , (MyEditText) bindings[2]
            , (ScrollView) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (RepeatMonthView) bindings[16]
            , (RepeatWeekView) bindings[17]
            );
        // These views are only type-checked; the base binding keeps no field for them
        Barrier endBarrier = (Barrier) bindings[18];
        ConstraintLayout labelsLayout = (ConstraintLayout) bindings[15];
        this.editText.setTag(null);
        this.contentScroll.setTag(null);
        this.endView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        this.titleView.setTag(null);
        this.summaryView.setTag(null);
        this.repeatView.setTag(null);
        this.startView.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        this.hintView.setTag(null);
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
        // Example: the flags are 1 after construction, so bit 0 is set and all eleven views get
        // style 2. The flags are then 0, and a later Q() does nothing.
        if ((dirtyFlags & 1L) != 0L) {
            BindingAdapters.applyTextStyle(this.editText, 2);
            BindingAdapters.applyTextStyle(this.endView, 2);
            BindingAdapters.applyTextStyle(this.subtitleView, 2);
            BindingAdapters.applyTextStyle(this.footerView, 2);
            BindingAdapters.applyTextStyle(this.titleView, 2);
            BindingAdapters.applyTextStyle(this.summaryView, 2);
            BindingAdapters.applyTextStyle(this.repeatView, 2);
            BindingAdapters.applyTextStyle(this.startView, 2);
            BindingAdapters.applyTextStyle(this.valueView, 2);
            BindingAdapters.applyTextStyle(this.labelView, 2);
            BindingAdapters.applyTextStyle(this.hintView, 2);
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
