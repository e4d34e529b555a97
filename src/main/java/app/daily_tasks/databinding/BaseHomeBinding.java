/*
 * Stores typed references to the home screen's views and inflates them from
 * R.layout.fragment_home. The views are an app bar, a bottom bar and FAB, two RecyclerViews, a
 * ViewPager2, a progress indicator, layout containers and five priority labels. The class does no
 * lookup of its own. HomeBinding finds each view in the inflated tree and passes it to the
 * constructor in a fixed parameter order, so reordering these parameters means changing that call
 * to match. There are no getters, so callers read the public final fields directly. Each field is
 * assigned once in the constructor, so its reference cannot change afterwards.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;

public abstract class BaseHomeBinding extends Y.e_2 {

    public static final int sLayoutId = 0;

    // Views
  public final app.daily_tasks.ui.MyAppBarLayout appBar;
  public final com.google.android.material.bottomappbar.BottomAppBar bottomBar;
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
  public final android.widget.FrameLayout frameLayout;
  public final android.widget.ImageView imageFirst;
  public final android.widget.ImageView imageSecond;
  public final android.widget.ImageView imageThird;
  public final app.daily_tasks.ui.MyLinearLayout linearLayout2;
  public final android.widget.LinearLayout linearLayout3;
  public final com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator;
  public final androidx.constraintlayout.widget.ConstraintLayout recyclerLayout;
  public final androidx.recyclerview.widget.RecyclerView rvList;
  public final androidx.recyclerview.widget.RecyclerView rvSuggestion;
  public final app.daily_tasks.ui.TrackView track;
  /**
   * One TextView per priority level, from none to urgent. HomeBinding styles all five in its Q
   * pass.
   */
  public final android.widget.TextView tvPriorityHigh;
  public final android.widget.TextView tvPriorityLow;
  public final android.widget.TextView tvPriorityMedium;
  public final android.widget.TextView tvPriorityNone;
  public final android.widget.TextView tvPriorityUrgent;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Copies each argument into the same-named field without checks, so a null view argument leaves
   * that field null.
   */
  public BaseHomeBinding(View view,
      app.daily_tasks.ui.MyAppBarLayout appBar, com.google.android.material.bottomappbar.BottomAppBar bottomBar, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, com.google.android.material.floatingactionbutton.FloatingActionButton fab, android.widget.FrameLayout frameLayout, android.widget.ImageView imageFirst, android.widget.ImageView imageSecond, android.widget.ImageView imageThird, app.daily_tasks.ui.MyLinearLayout linearLayout2, android.widget.LinearLayout linearLayout3, com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator, androidx.constraintlayout.widget.ConstraintLayout recyclerLayout, androidx.recyclerview.widget.RecyclerView rvList, androidx.recyclerview.widget.RecyclerView rvSuggestion, app.daily_tasks.ui.TrackView track, android.widget.TextView tvPriorityHigh, android.widget.TextView tvPriorityLow, android.widget.TextView tvPriorityMedium, android.widget.TextView tvPriorityNone, android.widget.TextView tvPriorityUrgent, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(0, view, null);
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.coordinator = coordinator;
    this.fab = fab;
    this.frameLayout = frameLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.progressIndicator = progressIndicator;
    this.recyclerLayout = recyclerLayout;
    this.rvList = rvList;
    this.rvSuggestion = rvSuggestion;
    this.track = track;
    this.tvPriorityHigh = tvPriorityHigh;
    this.tvPriorityLow = tvPriorityLow;
    this.tvPriorityMedium = tvPriorityMedium;
    this.tvPriorityNone = tvPriorityNone;
    this.tvPriorityUrgent = tvPriorityUrgent;
    this.viewPager = viewPager;
  }

    /**
     * Passes the fragment_home layout, plus the caller's parent and attach flag unchanged, to
     * Y.e_2.S and returns the result typed as this class.
     */
    public static BaseHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.fragment_home, root, attachToRoot, null);
    }

    /**
     * Same as the three-argument form with a null parent and attachToRoot false.
     */
    public static BaseHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
