/*
 * Holds the fourteen text views and four divider views of a detail layout so that a concrete
 * binding can fill them from that layout and later style them. The constructor takes the root view
 * first, then the text views in field order, then the dividers. It hands only the root view up to
 * e_2, and all fields are final, so the set of views is fixed once built.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.TextView;

import Y.e_2;

public abstract class BaseDetailBinding2 extends e_2 {
    public static final int DEFAULT_FLAGS = 0;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public final TextView textFifth;
    public final TextView textSixth;
    public final TextView textSeventh;
    public final TextView textEighth;
    public final TextView textNinth;
    public final TextView textTenth;
    public final TextView textEleventh;
    public final TextView textTwelfth;
    public final TextView textThirteenth;
    public final TextView textFourteenth;
    /**
     * Typed as plain View, not TextView; DetailBinding2 styles only the fourteen text fields and
     * leaves these four dividers untouched.
     */
    public final View dividerFirst;
    public final View dividerSecond;
    public final View dividerThird;
    public final View dividerFourth;

    /**
     * The nth TextView argument becomes the nth text field (textView becomes textFirst, textView14
     * becomes textFourteenth), so callers must pass the views in that order.
     */
    public BaseDetailBinding2(View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, View view2, View view3, View view4, View view5) {
        super(0, view, null);
        this.textFirst = textView;
        this.textSecond = textView2;
        this.textThird = textView3;
        this.textFourth = textView4;
        this.textFifth = textView5;
        this.textSixth = textView6;
        this.textSeventh = textView7;
        this.textEighth = textView8;
        this.textNinth = textView9;
        this.textTenth = textView10;
        this.textEleventh = textView11;
        this.textTwelfth = textView12;
        this.textThirteenth = textView13;
        this.textFourteenth = textView14;
        this.dividerFirst = view2;
        this.dividerSecond = view3;
        this.dividerThird = view4;
        this.dividerFourth = view5;
    }
}
