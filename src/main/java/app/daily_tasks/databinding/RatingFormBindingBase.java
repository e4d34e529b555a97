/*
 * Abstract holder for the rate dialog's views, built from R.layout.dialog_rate. The getters below
 * give the dialog's own names to these fields. Those names do not match the field names, so the
 * field names are not a guide to the dialog's roles.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import Y.e_2;

public abstract class RatingFormBindingBase extends e_2 {
    public static final int NONE = 0;

    public final AppCompatRatingBar ratingBar;

    public final ScrollView contentScroll;
    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView summaryView;

    public final TextView detailView;

    public final TextView noteView;

    public final TextView footerView;

    public RatingFormBindingBase(View _root, AppCompatRatingBar ratingBar, ScrollView contentScroll, TextView titleView,
            TextView subtitleView, TextView summaryView, TextView detailView, TextView noteView,
            TextView footerView
    ) {
        super(0, _root, null);
        this.ratingBar = ratingBar;
        this.contentScroll = contentScroll;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.detailView = detailView;
        this.noteView = noteView;
        this.footerView = footerView;
    }

    /**
     * Returns the base type, so callers see only these fields and the getters, not the concrete
     * rebinding class.
     */
    public static RatingFormBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.dialog_rate, root, attachToRoot, null);
    }

    public static RatingFormBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // RatingDialog's names for dialog_rate's views, in layout order.
    public ScrollView getHeader() { return contentScroll; }

    /**
     * Example of the mismatch: the title is footerView, which the concrete binding takes from slot
     * 1. getTxtError returns noteView from slot 2, getBtnSubmit returns titleView from slot 3,
     * getTxtLater returns summaryView from slot 4 and getTxtNever returns subtitleView from slot
     * 5.
     */
    public TextView getTxtTitle() { return footerView; }

    public TextView getTxtError() { return noteView; }

    /**
     * The submit button is read as a TextView. Code that needs a button-specific API has to cast
     * it.
     */
    public TextView getBtnSubmit() { return titleView; }

    public TextView getTxtLater() { return summaryView; }

    public TextView getTxtNever() { return subtitleView; }
}
