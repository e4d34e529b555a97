/*
 * Holds final references to the views of the list layout, so callers reach them through fields
 * instead of lookups. A subclass finds the views and passes them into the constructor, which hands
 * 0, the root and null to e_2 and then stores each view once. The getters at the end only return
 * these fields under other names, and two of those names return the same field.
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

public abstract class ActivityListBaseBinding extends e_2  {
    public static final int LOCAL_FIELD_COUNT;
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final MyEditText searchInput;
    public final FloatingActionButton addButton;
    public final FrameLayout contentFrame;
    public final ImageView toolbarIcon;
    public final ImageView searchIcon;
    public final ImageView moreIcon;
    public final MyLinearLayout dataPanel;
    public final LinearLayout listContainer;
    public final CircularProgressIndicator loadingIndicator;
    public final RecyclerView primaryList;
    public final MaterialToolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Argument order matters. Three ImageViews and three TextViews share a type, so a caller that
     * swaps two of them still compiles but stores the views in the wrong fields. Here the order is
     * toolbarIcon, searchIcon, moreIcon, which differs from ActivityMainBaseBinding's toolbarIcon,
     * moreIcon, searchIcon.
     */
    public ActivityListBaseBinding(View root, AppBarLayout appBar, CoordinatorLayout coordinator, MyEditText searchInput, FloatingActionButton addButton, FrameLayout contentFrame, ImageView toolbarIcon, ImageView searchIcon, ImageView moreIcon, MyLinearLayout dataPanel, LinearLayout listContainer, CircularProgressIndicator loadingIndicator, RecyclerView primaryList, MaterialToolbar toolbar, TextView titleView, TextView subtitleView, TextView footerView) {
        super(0, root, null);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.searchInput = searchInput;
        this.addButton = addButton;
        this.contentFrame = contentFrame;
        this.toolbarIcon = toolbarIcon;
        this.searchIcon = searchIcon;
        this.moreIcon = moreIcon;
        this.dataPanel = dataPanel;
        this.listContainer = listContainer;
        this.loadingIndicator = loadingIndicator;
        this.primaryList = primaryList;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    // The steps screen's names for these views.
    public MyEditText getEdtSearch() { return searchInput; }
    public TextView getTxtTitle() { return titleView; }
    public FloatingActionButton getFabAdd() { return addButton; }
    public ImageView getImgMore() { return moreIcon; }
    public ImageView getImgSearch() { return searchIcon; }
    /**
     * Returns toolbarIcon, the same view getImgClear returns, so a change made through either name
     * shows on both.
     */
    public ImageView getImgAction() { return toolbarIcon; }
    /**
     * primaryList is the only RecyclerView this binding holds.
     */
    public RecyclerView getRecyclerView() { return primaryList; }
    /**
     * The caller gets footerView, a TextView, not a Button.
     */
    public TextView getBtnListAction() { return footerView; }
    /**
     * Returns listContainer, the LinearLayout passed tenth to the constructor.
     */
    public LinearLayout getLlRetry() { return listContainer; }
    public ImageView getImgClear() { return toolbarIcon; }
}
