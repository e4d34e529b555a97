/*
 * Fills the detail base binding from a laid-out view and styles its text views once. The public
 * constructor passes the root, a slot count and the divider id map to e_2.U. The private
 * constructor casts each slot of the result, passes the views up in the base's order, clears tags
 * on the root and text views, and sets the dirty flag. Q then takes and clears the flags and, if
 * bit 1 was set, calls applyStyle with 2 on all fourteen text fields; R reports whether any flag
 * is pending.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import Y.e_2;
import util.BindingAdapters;

public final class DetailBinding2 extends BaseDetailBinding2 {
    // Layout view ids mapped to their slot in the bound views array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Field initializers run after the super call returns, so this -1 is set once the base is
     * built and then narrowed to 1 at the end of the constructor; Q and R touch it only under the
     * instance lock.
     */
    public long mDirtyFlags = -1;

    static {
        // Only the four dividers, slots 15 to 18, are keyed by id; slots 0 to 14, the scroll root
        // and the text views, are not in this map.
        sViewsWithIds.put(R.id.view2, 15);
        sViewsWithIds.put(R.id.view3, 16);
        sViewsWithIds.put(R.id.view4, 17);
        sViewsWithIds.put(R.id.view5, 18);
    }

    public DetailBinding2(View view) {
        // 19 slots cover indices 0 through 18, the last divider being the highest.
        this(view, e_2.U(view, 19, sViewsWithIds));
    }

    // Receives the views collected from the layout.
    private DetailBinding2(View view, Object[] objArr) {
        // Slots do not follow field order: textFirst comes from slot 4, textSecond from 3 and
        // textTwelfth from 1, so any change to the layout means redoing this mapping.
        super(view, (TextView) objArr[4], (TextView) objArr[3], (TextView) objArr[13], (TextView) objArr[11], (TextView) objArr[12], (TextView) objArr[7], (TextView) objArr[9], (TextView) objArr[8], (TextView) objArr[10], (TextView) objArr[5], (TextView) objArr[6], (TextView) objArr[1], (TextView) objArr[2], (TextView) objArr[14], (View) objArr[15], (View) objArr[16], (View) objArr[17], (View) objArr[18]);
        ((NestedScrollView) objArr[0]).setTag((Object) null);
        this.textFirst.setTag((Object) null);
        this.textSecond.setTag((Object) null);
        this.textThird.setTag((Object) null);
        this.textFourth.setTag((Object) null);
        this.textFifth.setTag((Object) null);
        this.textSixth.setTag((Object) null);
        this.textSeventh.setTag((Object) null);
        this.textEighth.setTag((Object) null);
        this.textNinth.setTag((Object) null);
        this.textTenth.setTag((Object) null);
        this.textEleventh.setTag((Object) null);
        this.textTwelfth.setTag((Object) null);
        this.textThirteenth.setTag((Object) null);
        this.textFourteenth.setTag((Object) null);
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
            // Copying and zeroing inside one lock means a flag set under the same lock is seen
            // either by this run or by the next, not dropped between them.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // After construction the flags are 1 and the branch runs; once Q has cleared them to 0,
        // later calls skip it until a flag is set again.
        if ((j & 1) != 0) {
            BindingAdapters.applyStyle(this.textFirst, 2);
            BindingAdapters.applyStyle(this.textSecond, 2);
            BindingAdapters.applyStyle(this.textThird, 2);
            BindingAdapters.applyStyle(this.textFourth, 2);
            BindingAdapters.applyStyle(this.textFifth, 2);
            BindingAdapters.applyStyle(this.textSixth, 2);
            BindingAdapters.applyStyle(this.textSeventh, 2);
            BindingAdapters.applyStyle(this.textEighth, 2);
            BindingAdapters.applyStyle(this.textNinth, 2);
            BindingAdapters.applyStyle(this.textTenth, 2);
            BindingAdapters.applyStyle(this.textEleventh, 2);
            BindingAdapters.applyStyle(this.textTwelfth, 2);
            BindingAdapters.applyStyle(this.textThirteenth, 2);
            BindingAdapters.applyStyle(this.textFourteenth, 2);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
