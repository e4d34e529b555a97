/*
 * Holds typed references to the views of the settings layout: app bar, toolbar, coordinator,
 * scroll container, four ConstraintLayouts, three images, twelve LinearLayouts, twelve labels, one
 * switch and one plain view. It builds itself from fragment_settings through inflate. The
 * constructor copies each argument into the final field of the same kind and position and hands
 * only the root view to e_2. The getters give second names to some fields, so a view can be
 * reached through either the field or the getter; both yield the same reference.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import Y.e_2;

public abstract class BaseSettingsBinding2 extends e_2 {
    public static final int DEFAULT_FLAGS = 0;
    public final AppBarLayout appBar;
    public final ConstraintLayout constraintFirst;
    public final ConstraintLayout constraintSecond;
    public final ConstraintLayout constraintThird;
    public final ConstraintLayout constraintFourth;
    public final CoordinatorLayout coordinator;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final LinearLayout linearFirst;
    public final LinearLayout linearSecond;
    public final LinearLayout linearThird;
    public final LinearLayout linearFourth;
    public final LinearLayout linearFifth;
    public final LinearLayout linearSixth;
    public final LinearLayout linearSeventh;
    public final LinearLayout linearEighth;
    public final LinearLayout linearNinth;
    public final LinearLayout linearTenth;
    public final LinearLayout linearEleventh;
    public final LinearLayout linearTwelfth;
    public final NestedScrollView scrollContainer;
    public final SwitchMaterial switchMaterial;
    public final MaterialToolbar toolbar;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final TextView labelFourth;
    public final TextView labelFifth;
    public final TextView labelSixth;
    public final TextView labelSeventh;
    public final TextView labelEighth;
    public final TextView labelNinth;
    public final TextView labelTenth;
    public final TextView labelEleventh;
    public final TextView labelTwelfth;
    public final View dividerView;

    /**
     * Argument order follows the field declarations group by group: app bar, ConstraintLayouts,
     * coordinator, images, LinearLayouts, scroll container, switch, toolbar, labels, then the
     * plain view. Swapping two arguments of the same type still compiles but binds the wrong view.
     */
    public BaseSettingsBinding2(View view, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, CoordinatorLayout coordinatorLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, NestedScrollView nestedScrollView, SwitchMaterial switchMaterial2, MaterialToolbar materialToolbar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, View view2) {
        super(0, view, null);
        this.appBar = appBarLayout;
        this.constraintFirst = constraintLayout;
        this.constraintSecond = constraintLayout2;
        this.constraintThird = constraintLayout3;
        this.constraintFourth = constraintLayout4;
        this.coordinator = coordinatorLayout;
        this.imageFirst = imageView;
        this.imageSecond = imageView2;
        this.imageThird = imageView3;
        this.linearFirst = linearLayout;
        this.linearSecond = linearLayout2;
        this.linearThird = linearLayout3;
        this.linearFourth = linearLayout4;
        this.linearFifth = linearLayout5;
        this.linearSixth = linearLayout6;
        this.linearSeventh = linearLayout7;
        this.linearEighth = linearLayout8;
        this.linearNinth = linearLayout9;
        this.linearTenth = linearLayout10;
        this.linearEleventh = linearLayout11;
        this.linearTwelfth = linearLayout12;
        this.scrollContainer = nestedScrollView;
        this.switchMaterial = switchMaterial2;
        this.toolbar = materialToolbar;
        this.labelFirst = textView;
        this.labelSecond = textView2;
        this.labelThird = textView3;
        this.labelFourth = textView4;
        this.labelFifth = textView5;
        this.labelSixth = textView6;
        this.labelSeventh = textView7;
        this.labelEighth = textView8;
        this.labelNinth = textView9;
        this.labelTenth = textView10;
        this.labelEleventh = textView11;
        this.labelTwelfth = textView12;
        this.dividerView = view2;
    }

    // The settings screen's names for views of fragment_settings.
    public SwitchMaterial getCopyUncompletedSwitch() { return switchMaterial; }

    /**
     * Returns dividerView, the one plain View field; the caller receives that very object, so
     * showing or hiding it through this name changes the same view.
     */
    public View getViewRemoveAdsBadge() { return dividerView; }

    /**
     * The ad row is constraintFirst, which SettingsBinding2 fills from slot 54 of its view array.
     */
    public ConstraintLayout getClAd() { return constraintFirst; }

    /**
     * Returns labelFirst, filled from slot 31 in SettingsBinding2 and styled there with argument
     * 2.
     */
    public TextView getTxtAd() { return labelFirst; }

    /**
     * Returns constraintFourth, slot 55 in SettingsBinding2; constraintSecond and constraintThird
     * have no getter.
     */
    public ConstraintLayout getClSocial() { return constraintFourth; }

    /**
     * The three image getters return imageFirst, imageSecond and imageThird in that order, which
     * SettingsBinding2 fills from slots 57, 56 and 58.
     */
    public ImageView getImgInstagram() { return imageFirst; }

    public ImageView getImgFacebook() { return imageSecond; }

    public ImageView getImgTwitter() { return imageThird; }

    public static BaseSettingsBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Only this three-argument form exists here, so callers must name a parent and the attach
        // flag; the layout id is fixed to fragment_settings.
        return e_2.S(inflater, app.daily_tasks.R.layout.fragment_settings, root, attachToRoot, null);
    }
}
