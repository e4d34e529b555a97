package app.daily_tasks.databinding;

import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.radiobutton.MaterialRadioButton;

import Y.e_2;

/**
 * Abstract holder for four radio options and the RadioGroup that contains them. Each is a public
 * final field assigned once in the constructor, in declaration order. It has no flags or update
 * logic of its own.
 */
public abstract class RadioGroupBindingBase extends e_2 {
    public static final int NONE = 0;

    public final MaterialRadioButton firstOption;

    public final MaterialRadioButton secondOption;

    public final MaterialRadioButton thirdOption;

    public final MaterialRadioButton fourthOption;

    /**
     * optionGroup is the container of the four buttons, and the buttons are also kept as separate
     * fields so callers can reach each one directly.
     */
    public final RadioGroup optionGroup;

    public RadioGroupBindingBase(View _root, MaterialRadioButton firstOption, MaterialRadioButton secondOption,
            MaterialRadioButton thirdOption, MaterialRadioButton fourthOption,
            RadioGroup optionGroup
    ) {
        super(0, _root, null);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.optionGroup = optionGroup;
    }


}
