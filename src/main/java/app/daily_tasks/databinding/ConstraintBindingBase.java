/*
 * Holds ten views of a constraint-layout screen as public final fields, each set once from the
 * constructor argument of the same name. The class is abstract and has no dirty flags or rebinding
 * code, so any view updates must come from a subclass.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import Y.e_2;

public abstract class ConstraintBindingBase extends e_2 {
    public static final int NONE = 0;

    /**
     * rootLayout and contentLayout are two separate ConstraintLayout references, and this code
     * does not tie either of them to the _root view that goes to the e_2 constructor.
     */
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;
    public final View divider;
    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    public final TextView startView;

    public final TextView endView;

    public final TextView detailView;

    public final TextView noteView;

    public final TextView footerView;

    public ConstraintBindingBase(View _root, ConstraintLayout rootLayout, ConstraintLayout contentLayout, View divider,
            TextView titleView, TextView subtitleView, TextView valueView,
            TextView startView, TextView endView, TextView detailView, TextView noteView,
            TextView footerView
    ) {
        // Every field below is final, so it must be assigned here or the class will not compile. A
        // subclass passes the views already cast to these types.
        super(0, _root, null);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.startView = startView;
        this.endView = endView;
        this.detailView = detailView;
        this.noteView = noteView;
        this.footerView = footerView;
    }


}
