/*
 * Fills DashboardBinding from the root view. e_2.U is given the root, a slot count of 32 and
 * viewIdMap, and the private constructor casts the returned slots into the superclass fields plus
 * summaryText and detailText. Slots 0 to 16 get their tags cleared, and all of them except the
 * root (slot 0) are styled in Q. Slots 17 to 31 are the views listed in viewIdMap, and they
 * receive no styling. dirtyFlags carries one bit: the constructor sets it, Q reads and clears it
 * under the object lock and then styles, and R reports whether it is still set.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;

import Y.e_2;
import util.BindingAdapters;

public final class DashboardBindingImpl extends DashboardBinding {

    /**
     * Maps each layout id to its slot in the bindings array. It is shared by all instances and
     * filled once in the static block, which the language runs before the first constructor call.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Slot 2. This field and detailText (slot 4) exist only on this class, so code holding a
     * DashboardBinding reference cannot reach them without this type.
     */
    public final TextView summaryText;
    public final TextView detailText;
    // Bit 1 marks the initial binding as pending.
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.appBar, 17);
        // Slot 18 is R.id.linearLayout, but the constructor casts it to NestedScrollView for
        // scrollView, so that id must name a NestedScrollView in the layout.
        viewIdMap.put(R.id.linearLayout, 18);
        viewIdMap.put(R.id.cardLayout, 19);
        viewIdMap.put(R.id.iconStart_16f, 20);
        viewIdMap.put(R.id.rowLayout, 21);
        viewIdMap.put(R.id.iconEnd_172, 22);
        viewIdMap.put(R.id.frameContainer, 23);
        viewIdMap.put(R.id.progressIndicator, 24);
        viewIdMap.put(R.id.buttonRow_1ae, 25);
        viewIdMap.put(R.id.dividerTop, 26);
        viewIdMap.put(R.id.headerLayout_bc, 27);
        viewIdMap.put(R.id.toggleSwitch_294, 28);
        viewIdMap.put(R.id.contentLayout_b9, 29);
        viewIdMap.put(R.id.footerLayout_c8, 30);
        viewIdMap.put(R.id.dividerView, 31);
    }

    public DashboardBindingImpl(View view) {
        // The count 32 is one above the highest slot the private constructor reads (31). Adding a
        // view means adding a slot and raising this count with it.
        this(view, e_2.U(view, 32, viewIdMap));
    }

    private DashboardBindingImpl(View view, Object[] bindings) {
        // Each cast picks the slot for the matching superclass parameter. A slot holding a view of
        // another type throws ClassCastException here.
        super(view, (AppBarLayout) bindings[17], (ConstraintLayout) bindings[29], (ConstraintLayout) bindings[27], (ConstraintLayout) bindings[30], (CoordinatorLayout) bindings[0], (FrameLayout) bindings[23], (ImageView) bindings[20], (ImageView) bindings[22], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[21], (LinearLayout) bindings[25], (NestedScrollView) bindings[18], (CircularProgressIndicator) bindings[24], (SwitchMaterial) bindings[28], (MaterialToolbar) bindings[1], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[16], (TextView) bindings[14], (View) bindings[26], (View) bindings[31]);
        // With all bits set while the fields are being assigned, R() already answers true during
        // construction.
        this.dirtyFlags = -1L;

        // Tags are cleared on slots 0 to 16 alone; this constructor does not touch the views
        // reached through viewIdMap.
        this.rootCoordinator.setTag(null);
        this.summaryText = (TextView) bindings[2];
        this.summaryText.setTag(null);
        this.detailText = (TextView) bindings[4];
        this.detailText.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.amountText.setTag(null);
        this.balanceText.setTag(null);
        this.statusText.setTag(null);
        this.noteText.setTag(null);
        this.countText.setTag(null);
        this.totalText.setTag(null);
        this.goalText.setTag(null);
        this.progressText.setTag(null);
        this.rankText.setTag(null);
        X(view);
        // Narrowed to bit 1 under the same lock that Q and R use, after X(view) and before V().
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        V();
    }

    // Applies the pending bindings and clears the dirty flags.
    @Override
    public final void Q() {
        // Reading and clearing the flags in one locked step means a bit set by another thread
        // after the read stays set for a later pass instead of being lost. The styling calls then
        // run outside the lock.
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }

        // Within this class, bit 1 is set only by the constructor, so this block runs on the first
        // Q and is skipped on later calls. Each view's style number is passed to
        // BindingAdapters.applyStyle unchanged.
        if ((dirty & 1L) != 0L) {
            BindingAdapters.applyStyle(this.summaryText, 2);
            BindingAdapters.applyStyle(this.detailText, 2);
            // The toolbar goes through its own adapter, applyToolbarStyle, which takes no style
            // number.
            BindingAdapters.applyToolbarStyle(this.toolbar);
            BindingAdapters.applyStyle(this.titleText, 1);
            BindingAdapters.applyStyle(this.subtitleText, 2);
            BindingAdapters.applyStyle(this.dateText, 1);
            BindingAdapters.applyStyle(this.timeText, 2);
            BindingAdapters.applyStyle(this.amountText, 2);
            BindingAdapters.applyStyle(this.balanceText, 1);
            BindingAdapters.applyStyle(this.statusText, 2);
            BindingAdapters.applyStyle(this.noteText, 1);
            BindingAdapters.applyStyle(this.countText, 2);
            BindingAdapters.applyStyle(this.totalText, 2);
            BindingAdapters.applyStyle(this.goalText, 1);
            BindingAdapters.applyStyle(this.progressText, 2);
            BindingAdapters.applyStyle(this.rankText, 1);
        }
    }

    /**
     * True from construction until the first Q clears the bit, since nothing else in this class
     * sets one.
     */
    @Override
    public final boolean R() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
