/*
 * Holds the views of R.layout.bottom_sheet_step, and both inflate overloads return what e_2.S
 * gives for that layout. The one-argument overload passes a null parent and false for
 * attachToRoot. The getters return the stored fields under names that differ from the field names;
 * for example, getSave gives emptyText and getChipDate gives closeIcon.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.daily_tasks.ui.MyEditText;

import Y.e_2;

public abstract class FragmentCardBaseBinding extends e_2  {
    public static final int LOCAL_FIELD_COUNT;
    public final ConstraintLayout rootLayout;
    public final MyEditText searchInput;
    public final ImageView toolbarIcon;
    public final ImageView searchIcon;
    public final ImageView moreIcon;
    public final ImageView closeIcon;
    public final RecyclerView itemList;
    public final TextView emptyText;
    public final View dividerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The four ImageViews follow the order toolbarIcon, searchIcon, moreIcon, closeIcon. A swapped
     * pair still compiles but lands in the wrong fields.
     */
    public FragmentCardBaseBinding(View root, ConstraintLayout rootLayout, MyEditText searchInput, ImageView toolbarIcon, ImageView searchIcon, ImageView moreIcon, ImageView closeIcon, RecyclerView itemList, TextView emptyText, View dividerView) {
        super(0, root, null);
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.toolbarIcon = toolbarIcon;
        this.searchIcon = searchIcon;
        this.moreIcon = moreIcon;
        this.closeIcon = closeIcon;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.dividerView = dividerView;
    }

    public static FragmentCardBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.bottom_sheet_step, root, attachToRoot, null);
    }

    public static FragmentCardBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // The step sheet's names for these views.
    public MyEditText getEdtTitle() { return searchInput; }
    public RecyclerView getList() { return itemList; }
    public TextView getSave() { return emptyText; }
    public ImageView getCheckbox() { return toolbarIcon; }
    public ImageView getImgPriority() { return searchIcon; }
    public ImageView getMore() { return moreIcon; }
    public ImageView getChipDate() { return closeIcon; }
    /**
     * Returns dividerView, which is typed only as View.
     */
    public View getNote() { return dividerView; }
    /**
     * The root ConstraintLayout is exposed under the top-bar name.
     */
    public ConstraintLayout getTopBar() { return rootLayout; }
}
