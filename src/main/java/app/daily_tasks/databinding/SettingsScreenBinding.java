/*
 * Binds the account screen. The constructor casts slots 0–34 of the array Y.e_2.U returns and
 * passes thirty-one of them to SettingsScreenBindingBase. It keeps slot 16 itself as summaryView,
 * casts slots 24, 31 and 33 without keeping them, and clears tags on slots 0–19. It then sets the
 * dirty flag to 1 under the instance lock and calls V(). Q() takes and clears the flags; if bit 0
 * was set, it styles the toolbar and the eighteen text views, and R() reports whether a flag
 * remains. The getters at the end return base fields under the account screen's names, and inflate
 * asks Y.e_2.S for R.layout.fragment_account.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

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
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import util.BindingAdapters;
import app.daily_tasks.R;

public final class SettingsScreenBinding extends SettingsScreenBindingBase {

    /**
     * Ids map to slots 20–34. Slots 0–19 have none, and those twenty are the views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final TextView summaryView;

    static {
        sViewsWithIds.put(R.id.app_bar, 20);
        sViewsWithIds.put(R.id.scroll_view, 21);
        sViewsWithIds.put(R.id.header_layout, 22);
        sViewsWithIds.put(R.id.back_button, 23);
        sViewsWithIds.put(R.id.app_slider, 24);
        sViewsWithIds.put(R.id.text_layout, 25);
        sViewsWithIds.put(R.id.auto_layout, 26);
        sViewsWithIds.put(R.id.settings_content, 27);
        sViewsWithIds.put(R.id.comment_button, 28);
        sViewsWithIds.put(R.id.sort_button, 29);
        sViewsWithIds.put(R.id.label_layout, 30);
        sViewsWithIds.put(R.id.filter_button, 31);
        sViewsWithIds.put(R.id.search_text, 32);
        sViewsWithIds.put(R.id.history_toggle, 33);
        sViewsWithIds.put(R.id.search_layout, 34);
    }

    public SettingsScreenBinding(View root) {
        // 35 is one past slot 34, the highest slot read, which R.id.search_layout maps to.
        this(root, Y.e_2.U(root, 35, sViewsWithIds));
    }

    private SettingsScreenBinding(View root, Object[] bindings) {
        // Arguments match the base parameters by position only. For example, the eighth argument,
        // bindings[23] (R.id.back_button), becomes iconView1, and the twelfth, bindings[30]
        // (R.id.label_layout), becomes switchMaterial. Moving any of the same-typed
        // ConstraintLayout or TextView arguments still compiles but rebinds silently.
        super(root
            , (AppBarLayout) bindings[20]
            , (ConstraintLayout) bindings[22]
            , (ConstraintLayout) bindings[27]
            , (ConstraintLayout) bindings[34]
            , (ConstraintLayout) bindings[29]
            , (CoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[28]
            , (ImageView) bindings[23]
            , (ImageView) bindings[25]
            , (NestedScrollView) bindings[21]
            , (Slider) bindings[32]
            , (SwitchMaterial) bindings[30]
            , (MaterialToolbar) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[18]
            , (TextView) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[19]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (View) bindings[26]
            );
        // These views are only type-checked; the base binding keeps no field for them
        ConstraintLayout filterLayout = (ConstraintLayout) bindings[31];
        LinearLayout historyLayout = (LinearLayout) bindings[33];
        LinearLayout sliderLayout = (LinearLayout) bindings[24];
        this.coordinatorLayout.setTag(null);
        // summaryView belongs to this subclass, not to the base, so only code holding a
        // SettingsScreenBinding reaches slot 16.
        this.summaryView = (TextView) bindings[16];
        this.summaryView.setTag(null);
        this.toolbar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.labelView1.setTag(null);
        this.labelView2.setTag(null);
        this.labelView3.setTag(null);
        this.labelView4.setTag(null);
        this.labelView5.setTag(null);
        this.labelView6.setTag(null);
        this.labelView7.setTag(null);
        this.labelView8.setTag(null);
        this.labelView9.setTag(null);
        this.labelView10.setTag(null);
        this.labelView11.setTag(null);
        this.labelView12.setTag(null);
        this.labelView13.setTag(null);
        this.labelView14.setTag(null);
        this.labelView15.setTag(null);
        X(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        V();
    }

    // Applies the text and toolbar styles once after the binding was created
    @Override
    public final void Q() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Styles differ by view: subtitleView and labelView4, 5, 7, 9 and 15 get 1, the toolbar
        // gets applyToolbarStyle, and the other twelve text views, summaryView included, get 2.
        if ((dirtyFlags & 1L) != 0L) {
            BindingAdapters.applyTextStyle(this.summaryView, 2);
            BindingAdapters.applyToolbarStyle(this.toolbar);
            BindingAdapters.applyTextStyle(this.titleView, 2);
            BindingAdapters.applyTextStyle(this.subtitleView, 1);
            BindingAdapters.applyTextStyle(this.labelView1, 2);
            BindingAdapters.applyTextStyle(this.labelView2, 2);
            BindingAdapters.applyTextStyle(this.labelView3, 2);
            BindingAdapters.applyTextStyle(this.labelView4, 1);
            BindingAdapters.applyTextStyle(this.labelView5, 1);
            BindingAdapters.applyTextStyle(this.labelView6, 2);
            BindingAdapters.applyTextStyle(this.labelView7, 1);
            BindingAdapters.applyTextStyle(this.labelView8, 2);
            BindingAdapters.applyTextStyle(this.labelView9, 1);
            BindingAdapters.applyTextStyle(this.labelView10, 2);
            BindingAdapters.applyTextStyle(this.labelView11, 2);
            BindingAdapters.applyTextStyle(this.labelView12, 2);
            BindingAdapters.applyTextStyle(this.labelView13, 2);
            BindingAdapters.applyTextStyle(this.labelView14, 2);
            BindingAdapters.applyTextStyle(this.labelView15, 1);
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

    /**
     * The one-argument overload below forwards a null parent and attachToRoot false to this one.
     */
    public static SettingsScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.fragment_account, root, attachToRoot, null);
    }

    public static SettingsScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // The account screen's names for these views
    public AppBarLayout getAppBarLayout() { return appBar; }
    public NestedScrollView getNestedScrollView() { return scrollView; }
    /**
     * getClBackup returns bottomLayout, which is bindings[29], the slot R.id.sort_button maps to.
     * getLayoutAccount returns headerLayout, bindings[22].
     */
    public ConstraintLayout getClBackup() { return bottomLayout; }
    public ConstraintLayout getLayoutAccount() { return headerLayout; }
    /**
     * switchMaterial is bindings[30] (R.id.label_layout), and slider is bindings[32]
     * (R.id.search_text).
     */
    public SwitchMaterial getSwitchAutoBackupWifi() { return switchMaterial; }
    public Slider getSliderMaxBackupFiles() { return slider; }
    /**
     * titleView and subtitleView come from slots 6 and 7; Q() styles them with 2 and 1.
     */
    public TextView getTvName() { return titleView; }
    public TextView getTvEmail() { return subtitleView; }
    /**
     * Slot trace: labelView1 is bindings[9], iconView1 is bindings[23] (R.id.back_button),
     * labelView2 is bindings[8] and labelView3 is bindings[18].
     */
    public TextView getTvInitial() { return labelView1; }
    public ImageView getImgProfile() { return iconView1; }
    public TextView getBtnSignIn() { return labelView2; }
    public TextView getBtnSignOut() { return labelView3; }
    /**
     * labelView4 to labelView7 come from slots 5, 17, 12 and 13. Q() gives labels 4, 5 and 7 style
     * 1 and label 6 style 2.
     */
    public TextView getBtnCheckBackups() { return labelView4; }
    public TextView getBtnAutoBackup() { return labelView5; }
    public TextView getTvAutoBackup() { return labelView6; }
    public TextView getBtnRestoreLocal() { return labelView7; }
    /**
     * labelView8 is bindings[15], the same view the base's getCountLabel returns. labelView9 is
     * bindings[14].
     */
    public TextView getTvMaxBackupFiles() { return labelView8; }
    public TextView getTvMaxBackupFilesUnit() { return labelView9; }
    /**
     * labelView10 to labelView12 come from slots 4, 3 and 19, all styled 2 in Q().
     */
    public TextView getBtnBackupLocal() { return labelView10; }
    public TextView getTvSignInHint() { return labelView11; }
    public TextView getTvLastBackup() { return labelView12; }
}
