/*
 * Holds the views of R.layout.bottom_sheet_backups: a FrameLayout, two LinearLayouts, a progress
 * indicator, the list and two TextViews, all final and set once by the constructor.
 * ListScreenBindingImpl fills them from its slot array and adds one more TextView of its own. The
 * getters at the end return existing fields under other names. The mapping crosses over:
 * getLlRetry returns footerLayout and getLlEmptyList returns headerLayout.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import Y.e_2;

public abstract class ListScreenBinding2 extends e_2 {

    public static final int DEFAULT_VALUE = 0;
    public final FrameLayout emptyContainer;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView listView;
    public final TextView titleText;
    public final TextView messageText;

    /**
     * headerLayout and footerLayout share a type, so swapping them in ListScreenBindingImpl's
     * super call would compile without any error.
     */
    public ListScreenBinding2(View _root, FrameLayout emptyContainer, LinearLayout headerLayout, LinearLayout footerLayout, CircularProgressIndicator progressIndicator, RecyclerView listView, TextView titleText, TextView messageText) {
        super(0, _root, null);
        this.emptyContainer = emptyContainer;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.progressIndicator = progressIndicator;
        this.listView = listView;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public static ListScreenBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.bottom_sheet_backups, root, attachToRoot, null);
    }

    public static ListScreenBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // The backups sheet's names for these views
    public FrameLayout getFrameLoadState() {
        return emptyContainer;
    }

    public LinearLayout getLlRetry() {
        return footerLayout;
    }

    public LinearLayout getLlEmptyList() {
        return headerLayout;
    }

    /**
     * Returns titleText (slot 1), not messageText or the subclass's emptyText.
     */
    public TextView getTextView() {
        return titleText;
    }
}
