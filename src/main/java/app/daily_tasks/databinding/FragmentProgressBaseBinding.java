/*
 * Holds the views of R.layout.bottom_sheet_pending_routines, and both inflate overloads return
 * what e_2.S gives for that layout. FragmentProgressBinding finds the views and passes them in.
 * The constructor hands 0, the root and null to e_2, then stores each view once. The one-argument
 * overload uses a null parent and attachToRoot false.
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

public abstract class FragmentProgressBaseBinding extends e_2  {
    public static final int LOCAL_FIELD_COUNT;
    public final FrameLayout contentFrame;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final CircularProgressIndicator loadingIndicator;
    public final RecyclerView itemList;
    public final TextView emptyText;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View dividerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * headerLayout comes before footerLayout, and titleView before subtitleView. Both pairs share
     * a type, so a swapped call still compiles but fills the wrong fields.
     */
    public FragmentProgressBaseBinding(View root, FrameLayout contentFrame, LinearLayout headerLayout, LinearLayout footerLayout, CircularProgressIndicator loadingIndicator, RecyclerView itemList, TextView emptyText, TextView titleView, TextView subtitleView, View dividerView) {
        super(0, root, null);
        this.contentFrame = contentFrame;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.loadingIndicator = loadingIndicator;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    public static FragmentProgressBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.bottom_sheet_pending_routines, root, attachToRoot, null);
    }

    public static FragmentProgressBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
