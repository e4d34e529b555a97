/*
 * Holds typed references to a screen's views: an app bar, toolbar, scroll view, switch, five
 * ConstraintLayouts, a CoordinatorLayout root, four ImageViews, five TextViews and two dividers,
 * all final and set once by the constructor. MainScreenBindingImpl fills these fields from a
 * 33-slot array and adds eleven TextViews of its own. getViewSnackbarAnchor returns the existing
 * dividerBottom field under the name its screen reads.
 */
package app.daily_tasks.databinding;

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

public abstract class MainScreenBinding extends e_2 {

    public static final int DEFAULT_VALUE = 0;
    public final AppBarLayout appBar;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout emptyLayout;
    public final CoordinatorLayout rootCoordinator;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    /**
     * In MainScreenBindingImpl, iconTop is slot 25 (R.id.iconTop) and iconBottom is slot 31
     * (R.id.iconBottom).
     */
    public final ImageView iconTop;
    public final ImageView iconBottom;
    public final LinearLayout buttonRow;
    public final NestedScrollView scrollView;
    public final SwitchMaterial toggleSwitch;
    public final MaterialToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView captionText;
    public final View dividerTop;
    public final View dividerBottom;

    /**
     * 22 views in a fixed order. The four ImageViews and five ConstraintLayouts form same-type
     * runs, so a swap inside MainScreenBindingImpl's super call would still compile.
     */
    public MainScreenBinding(View _root, AppBarLayout appBar, ConstraintLayout contentLayout, ConstraintLayout headerLayout, ConstraintLayout footerLayout, ConstraintLayout bottomLayout, ConstraintLayout emptyLayout, CoordinatorLayout rootCoordinator, ImageView iconStart, ImageView iconEnd, ImageView iconTop, ImageView iconBottom, LinearLayout buttonRow, NestedScrollView scrollView, SwitchMaterial toggleSwitch, MaterialToolbar toolbar, TextView titleText, TextView subtitleText, TextView labelText, TextView valueText, TextView captionText, View dividerTop, View dividerBottom) {
        super(0, _root, null);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.emptyLayout = emptyLayout;
        this.rootCoordinator = rootCoordinator;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.buttonRow = buttonRow;
        this.scrollView = scrollView;
        this.toggleSwitch = toggleSwitch;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /** The reminder settings' snackbar anchor, under the name the screen uses. */
    public View getViewSnackbarAnchor() {
        // In MainScreenBindingImpl, dividerBottom is slot 32, found through R.id.dividerView.
        return dividerBottom;
    }
}
