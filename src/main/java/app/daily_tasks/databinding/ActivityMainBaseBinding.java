/*
 * Keeps final references to the views of the main layout, which has two RecyclerViews, primaryList
 * and secondaryList. ActivityMainBinding finds the views and passes them in. The constructor hands
 * 0, the root and null to e_2 before storing each view, and nothing in this class reads or changes
 * them after that.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.daily_tasks.ui.MyEditText;
import app.daily_tasks.ui.MyLinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import Y.e_2;

public abstract class ActivityMainBaseBinding extends e_2  {
    public static final int LOCAL_FIELD_COUNT;
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final MyEditText searchInput;
    public final FloatingActionButton addButton;
    public final FrameLayout contentFrame;
    public final ImageView toolbarIcon;
    public final ImageView moreIcon;
    public final ImageView searchIcon;
    public final MyLinearLayout dataPanel;
    public final LinearLayout listContainer;
    public final CircularProgressIndicator loadingIndicator;
    public final RecyclerView primaryList;
    /**
     * Present only in this base class; the list variant holds primaryList alone.
     */
    public final RecyclerView secondaryList;
    public final MaterialToolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The ImageView order is toolbarIcon, moreIcon, searchIcon, unlike ActivityListBaseBinding's
     * toolbarIcon, searchIcon, moreIcon. Because swapped same-typed parameters still compile, a
     * subclass must match this order exactly. The two RecyclerViews follow the same rule:
     * primaryList comes before secondaryList.
     */
    public ActivityMainBaseBinding(View root, AppBarLayout appBar, CoordinatorLayout coordinator, MyEditText searchInput, FloatingActionButton addButton, FrameLayout contentFrame, ImageView toolbarIcon, ImageView moreIcon, ImageView searchIcon, MyLinearLayout dataPanel, LinearLayout listContainer, CircularProgressIndicator loadingIndicator, RecyclerView primaryList, RecyclerView secondaryList, MaterialToolbar toolbar, TextView titleView, TextView subtitleView, TextView footerView) {
        super(0, root, null);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.searchInput = searchInput;
        this.addButton = addButton;
        this.contentFrame = contentFrame;
        this.toolbarIcon = toolbarIcon;
        this.moreIcon = moreIcon;
        this.searchIcon = searchIcon;
        this.dataPanel = dataPanel;
        this.listContainer = listContainer;
        this.loadingIndicator = loadingIndicator;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }
}
