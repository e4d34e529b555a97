/*
 * Holds a row layout and six labels passed in ready-made, with no array lookup, id table, tag
 * clearing, or call to X or V. Q clears dirtyFlags under the lock and, when the lowest bit was
 * set, passes each of the six labels to BindingAdapters.c with 2. R reports whether any flag is
 * set.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import Y.e_2;

import util.BindingAdapters;

public final class ItemStatsRowBinding extends e_2  {
    public static final int LOCAL_FIELD_COUNT;
    /**
     * No initializer and no write in the constructor, so it starts at 0. R then returns false, and
     * Q changes no view until something sets the lowest bit.
     */
    public long dirtyFlags;
    // Read (unused) by the task sheet's menu popup, as by the other bindings' users.
    public static final int NO_VALUE = 0;
    public final LinearLayout rowLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    @Override
    public final void Q() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((flags & 1) != 0) {
            BindingAdapters.c(this.firstLabel, 2);
            BindingAdapters.c(this.secondLabel, 2);
            BindingAdapters.c(this.thirdLabel, 2);
            BindingAdapters.c(this.fourthLabel, 2);
            BindingAdapters.c(this.fifthLabel, 2);
            BindingAdapters.c(this.sixthLabel, 2);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Labels are stored in argument order: labelOne goes to firstLabel, and so on through labelSix
     * to sixthLabel.
     */
    public ItemStatsRowBinding(View root, LinearLayout rowLayout, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix) {
        super(0, root, null);
        this.rowLayout = rowLayout;
        this.firstLabel = labelOne;
        this.secondLabel = labelTwo;
        this.thirdLabel = labelThree;
        this.fourthLabel = labelFour;
        this.fifthLabel = labelFive;
        this.sixthLabel = labelSix;
    }
}
