/*
 * Holds typed references to the views of the R.layout.fragment_remove_ads layout, all handed in
 * once through the constructor and kept in public final fields. The two inflate overloads go
 * through Y.e_2.S with that layout, and the one-argument form passes a null parent and
 * attachToRoot false. DashboardBindingImpl fills the fields by pulling each view out of a slot
 * array, so the constructor's argument order must match the casts in that class's super call. The
 * getters at the end add no state: they return existing fields under other names, and two pairs of
 * them return the same view.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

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

public abstract class DashboardBinding extends e_2 {

    public static final int DEFAULT_VALUE = 0;
    public final AppBarLayout appBar;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout footerLayout;
    public final CoordinatorLayout rootCoordinator;
    public final FrameLayout frameContainer;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final ConstraintLayout cardLayout;
    public final ConstraintLayout rowLayout;
    public final LinearLayout buttonRow;
    public final NestedScrollView scrollView;
    public final CircularProgressIndicator progressIndicator;
    public final SwitchMaterial toggleSwitch;
    public final MaterialToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView amountText;
    public final TextView balanceText;
    public final TextView statusText;
    public final TextView noteText;
    public final TextView countText;
    public final TextView totalText;
    public final TextView goalText;
    public final TextView progressText;
    public final TextView rankText;
    public final View dividerTop;
    public final View dividerBottom;

    /**
     * The 30 views must arrive in exactly this order. Neighbours of the same type, such as the 13
     * TextViews or the 5 ConstraintLayouts, would still compile if swapped in
     * DashboardBindingImpl's super call, but the wrong view would be wired to each field.
     */
    public DashboardBinding(View _root, AppBarLayout appBar, ConstraintLayout contentLayout, ConstraintLayout headerLayout, ConstraintLayout footerLayout, CoordinatorLayout rootCoordinator, FrameLayout frameContainer, ImageView iconStart, ImageView iconEnd, ConstraintLayout cardLayout, ConstraintLayout rowLayout, LinearLayout buttonRow, NestedScrollView scrollView, CircularProgressIndicator progressIndicator, SwitchMaterial toggleSwitch, MaterialToolbar toolbar, TextView titleText, TextView subtitleText, TextView dateText, TextView timeText, TextView amountText, TextView balanceText, TextView statusText, TextView noteText, TextView countText, TextView totalText, TextView goalText, TextView progressText, TextView rankText, View dividerTop, View dividerBottom) {
        super(0, _root, null);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.rootCoordinator = rootCoordinator;
        this.frameContainer = frameContainer;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.cardLayout = cardLayout;
        this.rowLayout = rowLayout;
        this.buttonRow = buttonRow;
        this.scrollView = scrollView;
        this.progressIndicator = progressIndicator;
        this.toggleSwitch = toggleSwitch;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.countText = countText;
        this.totalText = totalText;
        this.goalText = goalText;
        this.progressText = progressText;
        this.rankText = rankText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Always inflates R.layout.fragment_remove_ads, whatever the caller passes. The result of
     * Y.e_2.S for that layout is returned as a DashboardBinding.
     */
    public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.fragment_remove_ads, root, attachToRoot, null);
    }

    /**
     * Shorthand for inflate(inflater, null, false), so there is no parent and attachToRoot is
     * false.
     */
    public static DashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // The remove-ads screen's names for these views
    /** The monthly card (cardLayout) shows its price and, when owned, its check (iconStart). */
    public TextView getTxtMonthlyPrice() { return balanceText; }
    /**
     * In DashboardBindingImpl, iconStart comes from slot 20, which viewIdMap ties to
     * R.id.iconStart_16f.
     */
    public ImageView getImgMonthlyCheck() { return iconStart; }
    /** The permanent row (rowLayout) likewise, with iconEnd. */
    public TextView getTxtPermanentPrice() { return goalText; }
    /**
     * In DashboardBindingImpl, iconEnd comes from slot 22, which viewIdMap ties to
     * R.id.iconEnd_172.
     */
    public ImageView getImgPermanentCheck() { return iconEnd; }
    /**
     * Returns the same view as getTxtMonthlyPrice (balanceText, slot 3), so text written through
     * either name lands in the one TextView.
     */
    public TextView getTextSubscriptionPrice() { return balanceText; }
    /**
     * Returns the same view as getTxtPermanentPrice (goalText, slot 11), so the two names cannot
     * show different prices.
     */
    public TextView getTextOneTimePrice() { return goalText; }
    /** Shown when both plans are owned. */
    public ConstraintLayout getClBothItems() { return footerLayout; }
    /** The translation promo. */
    public ConstraintLayout getClTranslate() { return contentLayout; }
    /**
     * dividerBottom is slot 31 in DashboardBindingImpl, found through R.id.dividerView, so the
     * anchor is whichever view carries that id in this layout.
     */
    public View getViewSnackbarAnchor() { return dividerBottom; }
}
