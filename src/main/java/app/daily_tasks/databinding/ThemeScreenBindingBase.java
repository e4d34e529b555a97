/*
 * Holds the views of the app theme screen that a subclass passes in. Each of the twenty-four
 * constructor arguments goes to the field of the same name, and 0, the root and null go to the
 * Y.e_2 constructor. inflate asks Y.e_2.S for R.layout.fragment_app_theme; the one-argument
 * overload passes a null parent and attachToRoot false. The getters at the end expose some fields
 * under the names the theme screen reads them by, so those callers depend on which field each
 * getter returns rather than on the field names.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.daily_tasks.ui.ThemeApplyView;
import app.daily_tasks.ui.ThemeColorView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class ThemeScreenBindingBase extends Y.e_2 {

    public static final int DEFAULT_VALUE;
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinatorLayout;
    public final ExtendedFloatingActionButton fab;
    public final NestedScrollView scrollView;
    public final ThemeApplyView applyView;
    public final View dividerView;
    /**
     * colorView1 to colorView6 share the type ThemeColorView and differ only by constructor
     * position. No getter below returns them.
     */
    public final ThemeColorView colorView1;
    public final ThemeColorView colorView2;
    public final ThemeColorView colorView3;
    public final ThemeColorView colorView4;
    public final ThemeColorView colorView5;
    public final ThemeColorView colorView6;
    /**
     * Plain View fields that the getters return as the green to yellow theme views, separatorView1
     * through separatorView5 in order.
     */
    public final View separatorView1;
    public final View separatorView2;
    public final View separatorView3;
    public final View separatorView4;
    public final View separatorView5;
    public final MaterialToolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView captionView;
    public final View footerView1;
    public final View footerView2;
    public final View footerView3;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * After root come nine plain View parameters (dividerView, five separators and three footers)
     * and six ThemeColorView parameters. An argument swapped within either group compiles but
     * rebinds silently, and that would also change what getThemeBlue through getFabBackground
     * return.
     */
    public ThemeScreenBindingBase(View root, AppBarLayout appBar,
            CoordinatorLayout coordinatorLayout, ExtendedFloatingActionButton fab,
            NestedScrollView scrollView, ThemeApplyView applyView, View dividerView,
            ThemeColorView colorView1, ThemeColorView colorView2, ThemeColorView colorView3,
            ThemeColorView colorView4, ThemeColorView colorView5, ThemeColorView colorView6,
            View separatorView1, View separatorView2,
            View separatorView3, View separatorView4,
            View separatorView5, MaterialToolbar toolbar, TextView titleView,
            TextView subtitleView, TextView captionView, View footerView1,
            View footerView2, View footerView3) {
        super(0, root, null);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.fab = fab;
        this.scrollView = scrollView;
        this.applyView = applyView;
        this.dividerView = dividerView;
        this.colorView1 = colorView1;
        this.colorView2 = colorView2;
        this.colorView3 = colorView3;
        this.colorView4 = colorView4;
        this.colorView5 = colorView5;
        this.colorView6 = colorView6;
        this.separatorView1 = separatorView1;
        this.separatorView2 = separatorView2;
        this.separatorView3 = separatorView3;
        this.separatorView4 = separatorView4;
        this.separatorView5 = separatorView5;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.footerView1 = footerView1;
        this.footerView2 = footerView2;
        this.footerView3 = footerView3;
    }

    public static ThemeScreenBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.fragment_app_theme, root, attachToRoot, null);
    }

    public static ThemeScreenBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // The names the app theme screen reads the views by. The six plain views are the colour
    // buttons (their ids follow the colours' alphabetical order: blue, green, orange, pink, purple, yellow); footerView3
    // is the outline behind the mode buttons.
    public View getThemeBlue() { return dividerView; }
    public View getThemeGreen() { return separatorView1; }
    public View getThemeOrange() { return separatorView2; }
    public View getThemePink() { return separatorView3; }
    public View getThemePurple() { return separatorView4; }
    public View getThemeYellow() { return separatorView5; }
    /**
     * getFabBackground and getFabApply return two different fields, footerView3 and fab.
     */
    public View getFabBackground() { return footerView3; }
    public AppBarLayout getAppBarLayout() { return appBar; }
    public NestedScrollView getNestedScrollView() { return scrollView; }
    public ExtendedFloatingActionButton getFabApply() { return fab; }
}
