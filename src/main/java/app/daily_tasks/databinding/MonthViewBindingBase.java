/*
 * Abstract holder for the month screen's anchor view and MonthView, both final and set once in the
 * constructor.
 */
package app.daily_tasks.databinding;

import android.view.View;

import app.daily_tasks.ui.MonthView;

import Y.e_2;

public abstract class MonthViewBindingBase extends e_2 {
    public static final int NONE = 0;
    public final View anchorView;
    public final MonthView monthView;

    public MonthViewBindingBase(View _root, View anchorView, MonthView monthView) {
        super(0, _root, null);
        this.anchorView = anchorView;
        this.monthView = monthView;
    }


}
