/*
 * Gives the postpone dialog's views a second set of names: the constructor stores each view passed
 * to it in a final field, and the getters return those fields under the names the dialog code
 * uses. The preset getters chain through the duration getters, so each index ends at one field.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

/**
 * The postpone dialog's views (layout dialog_postpone; SliderFormBinding fills them): the duration slider, the
 * scrolling root, the eight preset values (10 min, 12 h, 15 min, 1 h, 24 h, 30 min, 5 min, 6 h) and four texts styled
 * like them: the title, the chosen date and time, the cancel and postpone buttons. The getters below give them the
 * names PostponeDialog and its listeners use (txtPresetN: the preset of PresetTimeClickListener's index N).
 */
public abstract class PostponeDialogBinding extends Y.e_2 {

    public final Slider slider;
    public final ScrollView titleView;
    public final TextView firstValueView;
    public final TextView secondValueView;
    public final TextView thirdValueView;
    public final TextView fourthValueView;
    public final TextView fifthValueView;
    public final TextView sixthValueView;
    public final TextView seventhValueView;
    public final TextView eighthValueView;
    public final TextView firstDivider;
    public final TextView secondDivider;
    public final TextView thirdDivider;
    public final TextView fourthDivider;

    /**
     * Nothing is looked up here: callers must pass the views in the fields' order, since a swapped
     * argument would put a text under the wrong getter.
     */
    public PostponeDialogBinding(View root, Slider slider, ScrollView titleView, TextView firstValueView,
            TextView secondValueView, TextView thirdValueView, TextView fourthValueView, TextView fifthValueView,
            TextView sixthValueView, TextView seventhValueView, TextView eighthValueView, TextView firstDivider,
            TextView secondDivider, TextView thirdDivider, TextView fourthDivider) {
        super(0, root, null);
        this.slider = slider;
        this.titleView = titleView;
        this.firstValueView = firstValueView;
        this.secondValueView = secondValueView;
        this.thirdValueView = thirdValueView;
        this.fourthValueView = fourthValueView;
        this.fifthValueView = fifthValueView;
        this.sixthValueView = sixthValueView;
        this.seventhValueView = seventhValueView;
        this.eighthValueView = eighthValueView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
    }

    /**
     * The four fields named as dividers hold the dialog's texts: fourthDivider is the header,
     * secondDivider the date and time, firstDivider cancel and thirdDivider postpone.
     */
    public TextView getHeader() { return fourthDivider; }
    public TextView getTxtDateTime() { return secondDivider; }
    public TextView getBtnCancel() { return firstDivider; }
    public TextView getBtnPostpone() { return thirdDivider; }
    /**
     * Each duration getter picks its value field by position; for example the 5 min text is
     * seventhValueView.
     */
    public TextView getTxt1h() { return fourthValueView; }
    public TextView getTxt6h() { return eighthValueView; }
    public TextView getTxt12h() { return secondValueView; }
    public TextView getTxt24h() { return fifthValueView; }
    public TextView getTxt5m() { return seventhValueView; }
    public TextView getTxt10m() { return firstValueView; }
    public TextView getTxt15m() { return thirdValueView; }
    public TextView getTxt30m() { return sixthValueView; }
    /**
     * Preset indexes run through the hours, then the minutes, each ascending: 2 to 4 give 6, 12
     * and 24 h, 5 to 8 give 5, 10, 15 and 30 min, so index 5 resolves via getTxt5m to
     * seventhValueView.
     */
    public TextView getTxtPreset2() { return getTxt6h(); }
    public TextView getTxtPreset3() { return getTxt12h(); }
    public TextView getTxtPreset4() { return getTxt24h(); }
    public TextView getTxtPreset5() { return getTxt5m(); }
    public TextView getTxtPreset6() { return getTxt10m(); }
    public TextView getTxtPreset7() { return getTxt15m(); }
    public TextView getTxtPreset8() { return getTxt30m(); }

    /**
     * Hands the dialog_postpone layout id, the caller's parent and attach flag to the superclass's
     * S and returns its result as this binding.
     */
    public static PostponeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.dialog_postpone, root, attachToRoot, null);
    }

    /**
     * The short form passes no parent and false for attaching.
     */
    public static PostponeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
