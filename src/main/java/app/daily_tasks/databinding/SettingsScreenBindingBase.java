/*
 * Holds the thirty-one views of the account screen that a subclass passes in, assigning each
 * constructor argument to the field of the same name, and forwards 0, the root and null to the
 * Y.e_2 constructor. Every field is final and set only here, so a binding's views stay fixed after
 * construction. getCountLabel exposes labelView8 to callers that only hold this base type.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsScreenBindingBase extends Y.e_2 {

    public static final int DEFAULT_VALUE;
    public final AppBarLayout appBar;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout bottomLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout rootLayout;
    /**
     * iconView1 and iconView2 come from slots 23 and 25. Only iconView1 has a getter in the
     * subclass, getImgProfile.
     */
    public final ImageView iconView1;
    public final ImageView iconView2;
    public final NestedScrollView scrollView;
    public final Slider slider;
    public final SwitchMaterial switchMaterial;
    public final MaterialToolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * labelView1 to labelView15 are numbered by parameter position. The subclass fills them from
     * slots 9, 8, 18, 5, 17, 12, 13, 15, 14, 4, 3, 19, 2, 10 and 11, in that order.
     */
    public final TextView labelView1;
    public final TextView labelView2;
    public final TextView labelView3;
    public final TextView labelView4;
    public final TextView labelView5;
    public final TextView labelView6;
    public final TextView labelView7;
    public final TextView labelView8;
    public final TextView labelView9;
    public final TextView labelView10;
    public final TextView labelView11;
    public final TextView labelView12;
    public final TextView labelView13;
    public final TextView labelView14;
    public final TextView labelView15;
    /**
     * Filled from slot 26, the slot R.id.auto_layout maps to.
     */
    public final View divider;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Seventeen of the parameters are TextView and four are ConstraintLayout. An argument moved
     * within either run still compiles but lands in the wrong field, and SettingsScreenBinding
     * supplies them strictly by position.
     */
    public SettingsScreenBindingBase(View root, AppBarLayout appBar,
            ConstraintLayout headerLayout,
            ConstraintLayout contentLayout,
            ConstraintLayout footerLayout,
            ConstraintLayout bottomLayout,
            CoordinatorLayout coordinatorLayout, FrameLayout rootLayout, ImageView iconView1,
            ImageView iconView2, NestedScrollView scrollView, Slider slider,
            SwitchMaterial switchMaterial, MaterialToolbar toolbar, TextView titleView,
            TextView subtitleView, TextView labelView1, TextView labelView2, TextView labelView3,
            TextView labelView4, TextView labelView5, TextView labelView6, TextView labelView7,
            TextView labelView8, TextView labelView9, TextView labelView10, TextView labelView11,
            TextView labelView12, TextView labelView13, TextView labelView14, TextView labelView15,
            View divider) {
        super(0, root, null);
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.rootLayout = rootLayout;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.scrollView = scrollView;
        this.slider = slider;
        this.switchMaterial = switchMaterial;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.labelView1 = labelView1;
        this.labelView2 = labelView2;
        this.labelView3 = labelView3;
        this.labelView4 = labelView4;
        this.labelView5 = labelView5;
        this.labelView6 = labelView6;
        this.labelView7 = labelView7;
        this.labelView8 = labelView8;
        this.labelView9 = labelView9;
        this.labelView10 = labelView10;
        this.labelView11 = labelView11;
        this.labelView12 = labelView12;
        this.labelView13 = labelView13;
        this.labelView14 = labelView14;
        this.labelView15 = labelView15;
        this.divider = divider;
    }

    // The backup-count slider's label (SliderChangeListener)
    public TextView getCountLabel() {
        // Returns the same view as the subclass's getTvMaxBackupFiles, which
        // SettingsScreenBinding's Q() gives text style 2.
        return labelView8;
    }
}
