/*
 * Abstract base for pager screens bound to fragment_guide. It keeps the root layout, an optional
 * container, three text views and a ViewPager2 as final fields. Each subclass casts them from its
 * own slot layout.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBaseBinding extends Y.e_2 {

  public static final int NO_ID = 0;

  public final ConstraintLayout root;

  /**
   * Null in PagerScreenBinding, PagerTabBinding and ScrollPagerBinding; only PagerWithListBinding
   * passes a LinearLayout, so callers must check it before use.
   */
  public final LinearLayout container;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  public final ViewPager2 pager;

  public PagerBaseBinding(View _root,
      ConstraintLayout root, LinearLayout container, TextView primaryText,
      TextView secondaryText, TextView tertiaryText, ViewPager2 pager) {
    super(0, _root, null);
    this.root = root;
    this.container = container;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.pager = pager;
  }

    public static PagerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.fragment_guide, root, attachToRoot, null);
    }

    public static PagerBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
