/*
 * Holds the fifteen views of the dialog_category layout in final public fields: ten ImageViews, a
 * ScrollView, a TextInputLayout and three TextViews. A subclass passes each view to the
 * constructor once, so the fields cannot change afterwards. Callers get an instance through
 * inflate, which hands the layout resource to Y.e_2.S. The imgC getters are a second, index-style
 * way to reach the same ten icons.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import binding.BindingBase;

public abstract class AbstractFormBinding extends BindingBase {

    public static final int NO_ID = 0;
    @NonNull
    public final ImageView eighthIcon;
    @NonNull
    public final ImageView fifthIcon;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final ImageView ninthIcon;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView seventhIcon;
    @NonNull
    public final ImageView sixthIcon;
    @NonNull
    public final ImageView tenthIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    /**
     * The parameters are not in field order. They run: the icons first to tenth, then scrollView,
     * inputLayout, subtitleView, titleView and messageView. Subclasses pass the views by position,
     * so two TextViews given in the wrong order still compile and end up swapped, for example
     * title and message.
     */
    public AbstractFormBinding(View _root, ImageView firstIcon,
                                  ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon,
                                  ImageView fifthIcon, ImageView sixthIcon, ImageView seventhIcon,
                                  ImageView eighthIcon, ImageView ninthIcon, ImageView tenthIcon,
                                  ScrollView scrollView, TextInputLayout inputLayout,
                                  TextView subtitleView, TextView titleView, TextView messageView) {
        super(0, _root, null);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.ninthIcon = ninthIcon;
        this.tenthIcon = tenthIcon;
        this.scrollView = scrollView;
        this.inputLayout = inputLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    /**
     * Builds the binding for R.layout.dialog_category by passing the inflater, the parent and the
     * attach flag to Y.e_2.S, with null as the final argument.
     */
    public static AbstractFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.dialog_category, root, attachToRoot, null);
    }

    /**
     * Shorthand for the three-argument form, with no parent and attachToRoot false.
     */
    public static AbstractFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // The icon picker's click handler names the ten icons imgC0 to imgC9.
    public ImageView getImgC0() { return firstIcon; }
    /**
     * Each getter returns the field object itself, and its index is one below the icon's ordinal:
     * getImgC4 returns fifthIcon and getImgC9 returns tenthIcon.
     */
    public ImageView getImgC1() { return secondIcon; }
    public ImageView getImgC2() { return thirdIcon; }
    public ImageView getImgC3() { return fourthIcon; }
    public ImageView getImgC4() { return fifthIcon; }
    public ImageView getImgC5() { return sixthIcon; }
    public ImageView getImgC6() { return seventhIcon; }
    public ImageView getImgC7() { return eighthIcon; }
    public ImageView getImgC8() { return ninthIcon; }
    public ImageView getImgC9() { return tenthIcon; }
}
