/*
 * Fills MainScreenBinding from the root view, using a 33-slot array that e_2.U builds with
 * viewIdMap, which places fifteen views in slots 18 to 32. The private constructor passes 22 slots
 * to the superclass and keeps eleven more TextViews as its own fields. Slots 0 to 17 are exactly
 * the views whose tags it clears. Q styles the seventeen views in slots 1 to 17 once, on the
 * single dirty bit the constructor sets, and R reports whether that bit is still pending.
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

public final class MainScreenBindingImpl extends MainScreenBinding {

    /**
     * Slot 19 is R.id.linearLayout but is cast to NestedScrollView for scrollView, and slot 21
     * (R.id.toggleSwitch) is cast to SwitchMaterial. Each id must name a view of its cast type, or
     * construction throws ClassCastException.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * The eleven TextViews declared here can be reached only through this type, not through a
     * MainScreenBinding reference.
     */
    public final TextView dateText;
    public final TextView emailText;
    public final TextView addressText;
    public final TextView cityText;
    public final TextView zipText;
    public final TextView stateText;
    public final TextView countryText;
    public final TextView noteText;
    public final TextView timeText;
    public final TextView nameText;
    public final TextView phoneText;
    // Bit 1 marks the initial binding as pending.
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.appBar, 18);
        viewIdMap.put(R.id.linearLayout, 19);
        viewIdMap.put(R.id.emptyLayout, 20);
        viewIdMap.put(R.id.toggleSwitch, 21);
        viewIdMap.put(R.id.buttonRow, 22);
        viewIdMap.put(R.id.dividerTop, 23);
        viewIdMap.put(R.id.footerLayout_b5, 24);
        viewIdMap.put(R.id.iconTop, 25);
        viewIdMap.put(R.id.contentLayout, 26);
        viewIdMap.put(R.id.iconStart, 27);
        viewIdMap.put(R.id.headerLayout_b4, 28);
        viewIdMap.put(R.id.iconEnd, 29);
        viewIdMap.put(R.id.bottomLayout, 30);
        viewIdMap.put(R.id.iconBottom, 31);
        viewIdMap.put(R.id.dividerView, 32);
    }

    public MainScreenBindingImpl(View view) {
        // 33 is one above the highest slot the private constructor reads (32, dividerBottom).
        this(view, e_2.U(view, 33, viewIdMap));
    }

    private MainScreenBindingImpl(View view, Object[] bindings) {
        // Slot order differs from parameter order; for example, titleText is slot 10 and
        // captionText is slot 2. Trace a field by its cast index, not its position.
        super(view, (AppBarLayout) bindings[18], (ConstraintLayout) bindings[26], (ConstraintLayout) bindings[28], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[20], (CoordinatorLayout) bindings[0], (ImageView) bindings[27], (ImageView) bindings[29], (ImageView) bindings[25], (ImageView) bindings[31], (LinearLayout) bindings[22], (NestedScrollView) bindings[19], (SwitchMaterial) bindings[21], (MaterialToolbar) bindings[1], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[2], (View) bindings[23], (View) bindings[32]);
        // All bits are set during construction, so R() is true throughout.
        this.dirtyFlags = -1L;
        // Tags are cleared on all 18 low slots, this class's own fields included, before X(view)
        // is called.
        this.rootCoordinator.setTag(null);
        // The subclass's own fields are assigned here, after the super call, so they are still
        // null while the superclass constructor runs.
        this.dateText = (TextView) bindings[11];
        this.dateText.setTag(null);
        this.timeText = (TextView) bindings[13];
        this.timeText.setTag(null);
        this.nameText = (TextView) bindings[15];
        this.nameText.setTag(null);
        this.emailText = (TextView) bindings[16];
        this.emailText.setTag(null);
        this.phoneText = (TextView) bindings[17];
        this.phoneText.setTag(null);
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag(null);
        this.cityText = (TextView) bindings[4];
        this.cityText.setTag(null);
        this.zipText = (TextView) bindings[5];
        this.zipText.setTag(null);
        this.stateText = (TextView) bindings[6];
        this.stateText.setTag(null);
        this.countryText = (TextView) bindings[7];
        this.countryText.setTag(null);
        this.noteText = (TextView) bindings[9];
        this.noteText.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.captionText.setTag(null);
        X(view);
        synchronized (this) {
            // Narrowed to bit 1 under the lock that Q and R share, so the first Q runs the styling
            // pass.
            this.dirtyFlags = 1L;
        }

        V();
    }

    // Applies the pending bindings and clears the dirty flags.
    @Override
    public final void Q() {
        long dirty;
        // Reading and clearing in one locked step means a bit set afterwards waits for the next
        // pass instead of being dropped.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }
        // Within this class, only the constructor sets bit 1, so these seventeen styling calls run
        // on the first Q and are skipped on later ones.
        if ((dirty & 1L) != 0L) {
            BindingAdapters.applyStyle(this.dateText, 1);
            BindingAdapters.applyStyle(this.timeText, 1);
            BindingAdapters.applyStyle(this.nameText, 1);
            BindingAdapters.applyStyle(this.emailText, 2);
            BindingAdapters.applyStyle(this.phoneText, 1);
            BindingAdapters.applyStyle(this.addressText, 1);
            BindingAdapters.applyStyle(this.cityText, 2);
            BindingAdapters.applyStyle(this.zipText, 1);
            BindingAdapters.applyStyle(this.stateText, 2);
            BindingAdapters.applyStyle(this.countryText, 1);
            BindingAdapters.applyStyle(this.noteText, 1);
            // The toolbar goes through applyToolbarStyle, which takes no style number.
            BindingAdapters.applyToolbarStyle(this.toolbar);
            BindingAdapters.applyStyle(this.titleText, 2);
            BindingAdapters.applyStyle(this.subtitleText, 2);
            BindingAdapters.applyStyle(this.labelText, 2);
            BindingAdapters.applyStyle(this.valueText, 2);
            BindingAdapters.applyStyle(this.captionText, 2);
        }
    }

    /**
     * True from construction until the first Q clears the bit.
     */
    @Override
    public final boolean R() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
