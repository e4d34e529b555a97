/*
 * Holds the views of the dialog_contributors layout in final public fields that a subclass sets
 * once in the constructor: a ScrollView, six TextViews and a separator View. Instances come from
 * inflate, which passes the layout resource, the parent and the attach flag to Y.e_2.S. No getters
 * or binding steps are defined at this level.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import binding.BindingBase;

public abstract class AbstractScrollBinding extends BindingBase {

    public static final int NO_ID = 0;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ScrollView scrollRoot;
    @NonNull
    public final TextView sixthText;
    @NonNull
    public final TextView thirdText;
    /**
     * The six TextViews are taken first to sixth, in order, after the ScrollView. Because they all
     * share one type, a caller that shifts them by one position still compiles and fills each text
     * field with its neighbour.
     */
    public AbstractScrollBinding(View _root, ScrollView scrollRoot,
                                    TextView firstText, TextView secondText, TextView thirdText,
                                    TextView fourthText, TextView fifthText, TextView sixthText,
                                    View separatorView) {
        super(0, _root, null);
        this.scrollRoot = scrollRoot;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.separatorView = separatorView;
    }

    public static AbstractScrollBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.dialog_contributors, root, attachToRoot, null);
    }

    public static AbstractScrollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
