/*
 * Holds the views of the single-choice dialog: four radio buttons, their RadioGroup, the enclosing
 * ScrollView and five text views, each assigned once from the constructor argument in the same
 * position. The inflate overloads ask Y.e_2.S for R.layout.dialog_single_choice; the short form
 * passes a null parent and attachToRoot false.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class RadioOptionsBindingBase extends Y.e_2 {

    public static final int DEFAULT_VALUE;
    public final MaterialRadioButton radioFirst;
    public final MaterialRadioButton radioSecond;
    public final MaterialRadioButton radioThird;
    public final MaterialRadioButton radioFourth;
    public final RadioGroup radioGroup;
    public final ScrollView scrollView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView hintView;
    public final TextView footerView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters of one type sit side by side (four MaterialRadioButton, five TextView). A caller
     * that swaps two of them still compiles but binds the wrong view. RadioSettingsBinding
     * supplies them strictly in this order.
     */
    public RadioOptionsBindingBase(View root,
            MaterialRadioButton radioFirst,
            MaterialRadioButton radioSecond,
            MaterialRadioButton radioThird,
            MaterialRadioButton radioFourth,
            RadioGroup radioGroup, ScrollView scrollView,
            TextView subtitleView, TextView titleView, TextView valueView, TextView hintView,
            TextView footerView) {
        super(0, root, null);
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.radioFourth = radioFourth;
        this.radioGroup = radioGroup;
        this.scrollView = scrollView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.footerView = footerView;
    }

    public static RadioOptionsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.dialog_single_choice, root, attachToRoot, null);
    }

    public static RadioOptionsBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
