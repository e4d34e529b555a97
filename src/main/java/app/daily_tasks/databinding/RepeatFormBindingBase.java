/*
 * Abstract holder for the repeat dialog's views, built from R.layout.dialog_repeat. These include
 * a MyEditText count field, a scroll area, ten texts, three dividers, and the month and week
 * repeat pickers. Every field is public, final and assigned once in the constructor. There is no
 * rebinding code here, so updating the views falls to a subclass or to callers.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.daily_tasks.ui.MyEditText;
import app.daily_tasks.ui.RepeatMonthView;
import app.daily_tasks.ui.RepeatWeekView;

import Y.e_2;

public abstract class RepeatFormBindingBase extends e_2 {
    public static final int NONE = 0;

    public final MyEditText editText;

    public final ScrollView contentScroll;
    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView hintView;

    public final TextView labelView;

    public final TextView valueView;

    public final TextView startView;

    public final TextView endView;

    /**
     * This repeatView is a TextView. It is not the constructor parameter of the same name.
     */
    public final TextView repeatView;

    public final TextView summaryView;

    public final TextView footerView;

    public final View headerDivider;

    public final View middleDivider;

    public final View footerDivider;

    public final RepeatMonthView repeatMonthView;

    public final RepeatWeekView repeatWeekView;

    /**
     * Several parameter names differ from the fields they fill: labelHintView fills hintView,
     * dateStart fills startView, dateEnd fills endView, repeatText fills repeatView, dateSummary
     * fills summaryView and endText fills footerView.
     */
    public RepeatFormBindingBase(View _root, MyEditText editText, ScrollView contentScroll, TextView titleView,
            TextView subtitleView, TextView labelHintView, TextView labelView, TextView valueView,
            TextView dateStart, TextView dateEnd, TextView repeatText, TextView dateSummary, TextView endText,
            View headerDivider, View middleDivider, View footerDivider,
            RepeatMonthView repeatView, RepeatWeekView weekView
    ) {
        super(0, _root, null);
        this.editText = editText;
        this.contentScroll = contentScroll;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = labelHintView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.startView = dateStart;
        this.endView = dateEnd;
        this.repeatView = repeatText;
        this.summaryView = dateSummary;
        this.footerView = endText;
        this.headerDivider = headerDivider;
        this.middleDivider = middleDivider;
        this.footerDivider = footerDivider;
        // The parameter called repeatView is the RepeatMonthView. It goes to repeatMonthView, and
        // weekView goes to repeatWeekView.
        this.repeatMonthView = repeatView;
        this.repeatWeekView = weekView;
    }

    /**
     * Like the rate dialog, this returns the abstract type, so callers work only with these fields
     * and getEdtEvery.
     */
    public static RepeatFormBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.dialog_repeat, root, attachToRoot, null);
    }

    public static RepeatFormBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // The repeat dialog's count field under the name the keyboard's done action uses.
    public MyEditText getEdtEvery() {
        return editText;
    }
}
