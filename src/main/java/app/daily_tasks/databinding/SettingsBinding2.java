/*
 * Fills the settings base binding from a 61-slot view array and styles its text views and toolbar
 * once. Slots 0 and 1 are the coordinator root and toolbar, slots 2 to 37 are all text views, and
 * slots 38 to 60 are the views keyed by id in sViewsWithIds. Twelve of the text views become the
 * base's labels; the other twenty-four are kept only here as mboundView fields named after their
 * slot. The constructor clears tags on slots 0 to 37 and sets the dirty flag; Q consumes it and
 * styles those views, and R reports pending flags.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import Y.e_2;
import util.BindingAdapters;

public final class SettingsBinding2 extends BaseSettingsBinding2 {
    // Layout view ids mapped to their slot in the bound views array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to -1 after the super call, then to 1 at the end of the constructor; Q and R read and
     * write it only under the instance lock.
     */
    public long mDirtyFlags = -1;
    /**
     * Each mboundView field holds the text view from the slot in its name, for example
     * mboundView11 from slot 11; none of them has a base-class field.
     */
    public final TextView mboundView11;
    public final TextView mboundView12;
    public final TextView mboundView15;
    public final TextView mboundView16;
    public final TextView mboundView18;
    public final TextView mboundView2;
    public final TextView mboundView20;
    public final TextView mboundView22;
    public final TextView mboundView23;
    public final TextView mboundView24;
    public final TextView mboundView25;
    public final TextView mboundView26;
    public final TextView mboundView27;
    public final TextView mboundView28;
    public final TextView mboundView3;
    public final TextView mboundView33;
    public final TextView mboundView34;
    public final TextView mboundView35;
    public final TextView mboundView36;
    public final TextView mboundView37;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final TextView mboundView8;
    public final TextView mboundView9;

    static {
        // Slots 38 to 60 cover the app bar, scroll container, layouts, divider, switch and images.
        // None of the slots 0 to 37 appear here; those are the slots cast directly to the root,
        // the toolbar or a TextView.
        sViewsWithIds.put(R.id.appBar, 38);
        sViewsWithIds.put(R.id.linearLayout, 39);
        sViewsWithIds.put(R.id.linearLayout_19f, 40);
        sViewsWithIds.put(R.id.constraintLayout3, 41);
        sViewsWithIds.put(R.id.view2_38b, 42);
        sViewsWithIds.put(R.id.linearLayout7, 43);
        sViewsWithIds.put(R.id.linearLayout9, 44);
        sViewsWithIds.put(R.id.linearLayout2, 45);
        sViewsWithIds.put(R.id.constraintLayout2, 46);
        sViewsWithIds.put(R.id.switchMaterial2, 47);
        sViewsWithIds.put(R.id.linearLayout12, 48);
        sViewsWithIds.put(R.id.linearLayout10, 49);
        sViewsWithIds.put(R.id.linearLayout4, 50);
        sViewsWithIds.put(R.id.linearLayout3, 51);
        sViewsWithIds.put(R.id.linearLayout6, 52);
        sViewsWithIds.put(R.id.linearLayout8, 53);
        sViewsWithIds.put(R.id.constraintLayout, 54);
        sViewsWithIds.put(R.id.constraintLayout4, 55);
        sViewsWithIds.put(R.id.imageView2_16e, 56);
        sViewsWithIds.put(R.id.imageView, 57);
        sViewsWithIds.put(R.id.imageView3_182, 58);
        sViewsWithIds.put(R.id.linearLayout5, 59);
        sViewsWithIds.put(R.id.linearLayout11, 60);
    }

    public SettingsBinding2(View view) {
        // 61 is one past the highest keyed slot, 60.
        this(view, e_2.U(view, 61, sViewsWithIds));
    }

    // Receives the views collected from the layout.
    private SettingsBinding2(View view, Object[] objArr) {
        // Slot order is unrelated to field order: constraintFirst is slot 54, constraintSecond 46,
        // labelFirst 31, labelSecond 30, scrollContainer 39 and dividerView 42. The twelve label
        // slots (4, 5, 10, 13, 14, 17, 19, 21 and 29 to 32) and the twenty-four mboundView slots
        // together fill 2 to 37 with no gap or overlap.
        super(view, (AppBarLayout) objArr[38], (ConstraintLayout) objArr[54], (ConstraintLayout) objArr[46], (ConstraintLayout) objArr[41], (ConstraintLayout) objArr[55], (CoordinatorLayout) objArr[0], (ImageView) objArr[57], (ImageView) objArr[56], (ImageView) objArr[58], (LinearLayout) objArr[40], (LinearLayout) objArr[45], (LinearLayout) objArr[51], (LinearLayout) objArr[50], (LinearLayout) objArr[59], (LinearLayout) objArr[52], (LinearLayout) objArr[43], (LinearLayout) objArr[53], (LinearLayout) objArr[44], (LinearLayout) objArr[49], (LinearLayout) objArr[60], (LinearLayout) objArr[48], (NestedScrollView) objArr[39], (SwitchMaterial) objArr[47], (MaterialToolbar) objArr[1], (TextView) objArr[31], (TextView) objArr[30], (TextView) objArr[29], (TextView) objArr[10], (TextView) objArr[13], (TextView) objArr[14], (TextView) objArr[32], (TextView) objArr[21], (TextView) objArr[5], (TextView) objArr[4], (TextView) objArr[19], (TextView) objArr[17], (View) objArr[42]);
        // The views whose tags are cleared here (the root, the toolbar and the thirty-six text
        // views) are exactly the slots absent from sViewsWithIds.
        this.coordinator.setTag((Object) null);
        // Each mboundView is cast from its slot, stored, then has its tag cleared. The slots taken
        // this way are 2, 3, 6 to 9, 11, 12, 15, 16, 18, 20, 22 to 28 and 33 to 37.
        TextView textView = (TextView) objArr[11];
        this.mboundView11 = textView;
        textView.setTag((Object) null);
        TextView textView2 = (TextView) objArr[12];
        this.mboundView12 = textView2;
        textView2.setTag((Object) null);
        TextView textView3 = (TextView) objArr[15];
        this.mboundView15 = textView3;
        textView3.setTag((Object) null);
        TextView textView4 = (TextView) objArr[16];
        this.mboundView16 = textView4;
        textView4.setTag((Object) null);
        TextView textView5 = (TextView) objArr[18];
        this.mboundView18 = textView5;
        textView5.setTag((Object) null);
        TextView textView6 = (TextView) objArr[2];
        this.mboundView2 = textView6;
        textView6.setTag((Object) null);
        TextView textView7 = (TextView) objArr[20];
        this.mboundView20 = textView7;
        textView7.setTag((Object) null);
        TextView textView8 = (TextView) objArr[22];
        this.mboundView22 = textView8;
        textView8.setTag((Object) null);
        TextView textView9 = (TextView) objArr[23];
        this.mboundView23 = textView9;
        textView9.setTag((Object) null);
        TextView textView10 = (TextView) objArr[24];
        this.mboundView24 = textView10;
        textView10.setTag((Object) null);
        TextView textView11 = (TextView) objArr[25];
        this.mboundView25 = textView11;
        textView11.setTag((Object) null);
        TextView textView12 = (TextView) objArr[26];
        this.mboundView26 = textView12;
        textView12.setTag((Object) null);
        TextView textView13 = (TextView) objArr[27];
        this.mboundView27 = textView13;
        textView13.setTag((Object) null);
        TextView textView14 = (TextView) objArr[28];
        this.mboundView28 = textView14;
        textView14.setTag((Object) null);
        TextView textView15 = (TextView) objArr[3];
        this.mboundView3 = textView15;
        textView15.setTag((Object) null);
        TextView textView16 = (TextView) objArr[33];
        this.mboundView33 = textView16;
        textView16.setTag((Object) null);
        TextView textView17 = (TextView) objArr[34];
        this.mboundView34 = textView17;
        textView17.setTag((Object) null);
        TextView textView18 = (TextView) objArr[35];
        this.mboundView35 = textView18;
        textView18.setTag((Object) null);
        TextView textView19 = (TextView) objArr[36];
        this.mboundView36 = textView19;
        textView19.setTag((Object) null);
        TextView textView20 = (TextView) objArr[37];
        this.mboundView37 = textView20;
        textView20.setTag((Object) null);
        TextView textView21 = (TextView) objArr[6];
        this.mboundView6 = textView21;
        textView21.setTag((Object) null);
        TextView textView22 = (TextView) objArr[7];
        this.mboundView7 = textView22;
        textView22.setTag((Object) null);
        TextView textView23 = (TextView) objArr[8];
        this.mboundView8 = textView23;
        textView23.setTag((Object) null);
        TextView textView24 = (TextView) objArr[9];
        this.mboundView9 = textView24;
        textView24.setTag((Object) null);
        // The toolbar and the twelve labels were stored by the base constructor, so their tags are
        // cleared through the inherited fields.
        this.toolbar.setTag((Object) null);
        this.labelFirst.setTag((Object) null);
        this.labelSecond.setTag((Object) null);
        this.labelThird.setTag((Object) null);
        this.labelFourth.setTag((Object) null);
        this.labelFifth.setTag((Object) null);
        this.labelSixth.setTag((Object) null);
        this.labelSeventh.setTag((Object) null);
        this.labelEighth.setTag((Object) null);
        this.labelNinth.setTag((Object) null);
        this.labelTenth.setTag((Object) null);
        this.labelEleventh.setTag((Object) null);
        this.labelTwelfth.setTag((Object) null);
        X(view);
        synchronized (this) {
            // Bit 1 makes R return true and lets the next Q run the styling branch.
            this.mDirtyFlags = 1;
        }
        V();
    }

    @Override
    public final void Q() {
        long j;
        synchronized (this) {
            // Copying and zeroing inside one lock means a flag set under the same lock is seen
            // either by this run or by the next.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // All thirty-seven styling calls sit under this one bit, so they run together or not at
        // all; cleared flags skip the lot.
        if ((j & 1) != 0) {
            // The second argument to applyStyle is set per view, 1 or 2; for instance mboundView11
            // gets 2 and mboundView12 gets 1, so switching one view's value affects only that
            // view.
            BindingAdapters.applyStyle(this.mboundView11, 2);
            BindingAdapters.applyStyle(this.mboundView12, 1);
            BindingAdapters.applyStyle(this.mboundView15, 1);
            BindingAdapters.applyStyle(this.mboundView16, 2);
            BindingAdapters.applyStyle(this.mboundView18, 2);
            BindingAdapters.applyStyle(this.mboundView2, 1);
            BindingAdapters.applyStyle(this.mboundView20, 2);
            BindingAdapters.applyStyle(this.mboundView22, 1);
            BindingAdapters.applyStyle(this.mboundView23, 2);
            BindingAdapters.applyStyle(this.mboundView24, 1);
            BindingAdapters.applyStyle(this.mboundView25, 2);
            BindingAdapters.applyStyle(this.mboundView26, 1);
            BindingAdapters.applyStyle(this.mboundView27, 2);
            BindingAdapters.applyStyle(this.mboundView28, 1);
            BindingAdapters.applyStyle(this.mboundView3, 2);
            BindingAdapters.applyStyle(this.mboundView33, 1);
            BindingAdapters.applyStyle(this.mboundView34, 2);
            BindingAdapters.applyStyle(this.mboundView35, 1);
            BindingAdapters.applyStyle(this.mboundView36, 2);
            BindingAdapters.applyStyle(this.mboundView37, 1);
            BindingAdapters.applyStyle(this.mboundView6, 1);
            BindingAdapters.applyStyle(this.mboundView7, 2);
            BindingAdapters.applyStyle(this.mboundView8, 1);
            BindingAdapters.applyStyle(this.mboundView9, 2);
            // The toolbar goes through styleToolbar rather than applyStyle; it is the only
            // non-text view styled here.
            BindingAdapters.styleToolbar(this.toolbar);
            // Labels do not simply alternate: labelFirst to labelTenth alternate 2 and 1, but
            // labelEleventh and labelTwelfth both get 1.
            BindingAdapters.applyStyle(this.labelFirst, 2);
            BindingAdapters.applyStyle(this.labelSecond, 1);
            BindingAdapters.applyStyle(this.labelThird, 2);
            BindingAdapters.applyStyle(this.labelFourth, 1);
            BindingAdapters.applyStyle(this.labelFifth, 2);
            BindingAdapters.applyStyle(this.labelSixth, 1);
            BindingAdapters.applyStyle(this.labelSeventh, 2);
            BindingAdapters.applyStyle(this.labelEighth, 1);
            BindingAdapters.applyStyle(this.labelNinth, 2);
            BindingAdapters.applyStyle(this.labelTenth, 1);
            BindingAdapters.applyStyle(this.labelEleventh, 1);
            BindingAdapters.applyStyle(this.labelTwelfth, 1);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            // Any nonzero value, such as 1 from the constructor or a bit set later, counts as
            // pending.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
