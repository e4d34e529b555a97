/*
 * Exposes the views of the app widget settings screen, inflated from
 * R.layout.activity_app_widget_settings. Twelve fields are aliases: the constructor assigns them
 * from the same arguments as the primary fields, so each alias and its primary field hold one
 * object. Changes made through either name are seen through both. Some views have no alias, such
 * as coordinator, imageSecond, toolbar and the header texts. Because the fields are final, any new
 * alias must also be assigned in the constructor.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;

public abstract class BaseSettingsBinding extends Y.e_2 {

    public static final int sLayoutId = 0;

    // Views
  public final com.google.android.material.appbar.AppBarLayout appBar;
  public final androidx.constraintlayout.widget.ConstraintLayout contentBase;
  public final androidx.constraintlayout.widget.ConstraintLayout contentFirst;
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
  public final android.widget.ImageView imageFirst;
  public final android.widget.ImageView imageSecond;
  public final androidx.core.widget.NestedScrollView linearLayout;
  public final androidx.recyclerview.widget.RecyclerView rvList;
  public final com.google.android.material.slider.Slider sliderFirst;
  public final com.google.android.material.switchmaterial.SwitchMaterial switchBase;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;
  public final android.widget.TextView tvHeader;
  public final android.widget.TextView tvSubHeaderFirst;
  public final android.widget.TextView tvSubHeaderSecond;
  public final android.widget.TextView tvSubHeaderThird;
  public final android.widget.TextView tvText;
  public final android.widget.TextView tvTextSecond;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;
  // The names the widget settings screen uses
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;
  /**
   * Both this field and scrollView are set from the linearLayout argument, so three fields name
   * one NestedScrollView.
   */
  public final androidx.core.widget.NestedScrollView nestedScrollView;
  public final androidx.core.widget.NestedScrollView scrollView;
  /**
   * clActions is the contentFirst layout, while contentBottom (next) is contentBase.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout clActions;
  public final androidx.constraintlayout.widget.ConstraintLayout contentBottom;
  public final com.google.android.material.slider.Slider slider;
  public final com.google.android.material.switchmaterial.SwitchMaterial switchControl;
  /**
   * Aliases imageFirst; imageSecond has no alias.
   */
  public final android.widget.ImageView imageView;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * textFifth is tvTextSecond and textFirst (next) is tvText.
   */
  public final android.widget.TextView textFifth;
  public final android.widget.TextView textFirst;
  public final androidx.viewpager2.widget.ViewPager2 pager;

  /**
   * Copies each argument into its primary field and then into its aliases, without checks.
   */
  public BaseSettingsBinding(View view,
      com.google.android.material.appbar.AppBarLayout appBar, androidx.constraintlayout.widget.ConstraintLayout contentBase, androidx.constraintlayout.widget.ConstraintLayout contentFirst, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, android.widget.ImageView imageFirst, android.widget.ImageView imageSecond, androidx.core.widget.NestedScrollView linearLayout, androidx.recyclerview.widget.RecyclerView rvList, com.google.android.material.slider.Slider sliderFirst, com.google.android.material.switchmaterial.SwitchMaterial switchBase, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvHeader, android.widget.TextView tvSubHeaderFirst, android.widget.TextView tvSubHeaderSecond, android.widget.TextView tvSubHeaderThird, android.widget.TextView tvText, android.widget.TextView tvTextSecond, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(0, view, null);
    this.appBar = appBar;
    this.contentBase = contentBase;
    this.contentFirst = contentFirst;
    this.coordinator = coordinator;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.linearLayout = linearLayout;
    this.rvList = rvList;
    this.sliderFirst = sliderFirst;
    this.switchBase = switchBase;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvSubHeaderFirst = tvSubHeaderFirst;
    this.tvSubHeaderSecond = tvSubHeaderSecond;
    this.tvSubHeaderThird = tvSubHeaderThird;
    this.tvText = tvText;
    this.tvTextSecond = tvTextSecond;
    this.viewPager = viewPager;
    // The alias assignments read only parameters, not other fields, so their order among
    // themselves has no effect.
    this.appBarLayout = appBar;
    this.nestedScrollView = linearLayout;
    this.scrollView = linearLayout;
    this.clActions = contentFirst;
    this.contentBottom = contentBase;
    this.slider = sliderFirst;
    this.switchControl = switchBase;
    this.imageView = imageFirst;
    this.recyclerView = rvList;
    this.textFifth = tvTextSecond;
    this.textFirst = tvText;
    this.pager = viewPager;
  }

    /**
     * Passes the widget settings layout, the parent and the attach flag to Y.e_2.S and returns the
     * result typed as this class.
     */
    public static BaseSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.activity_app_widget_settings, root, attachToRoot, null);
    }

    /**
     * Same as the three-argument form with a null parent and attachToRoot false.
     */
    public static BaseSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
