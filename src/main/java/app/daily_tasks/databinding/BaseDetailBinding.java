/*
 * Holds typed references to the views of a task detail screen so that callers read fields instead
 * of searching the tree. This abstract class looks nothing up itself. DetailBinding resolves each
 * view from the inflated root and hands it to the constructor in parameter order, so that order
 * decides which view each field gets. One TrackView is stored under two fields. Three getters
 * expose views under another screen's names: two return stored fields, and getClPreview searches
 * the root by id on every call.
 */
package app.daily_tasks.databinding;

import android.view.View;

/**
 * Abstract, so instances come only from a subclass that supplies every view reference.
 */
public abstract class BaseDetailBinding extends Y.e_2 {

    public static final int sLayoutId = 0;

    // Views
  public final com.google.android.material.appbar.AppBarLayout appBar;
  public final com.google.android.material.bottomappbar.BottomAppBar bottomBar;
  public final androidx.constraintlayout.widget.ConstraintLayout constraint;
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorAssisted;
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorEdit;
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
  public final androidx.core.widget.NestedScrollView nestedScrollView;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;
  public final app.daily_tasks.ui.TrackView track;
  public final android.widget.TextView tvCategory;
  public final android.widget.TextView tvCategoryTitle;
  public final android.widget.TextView tvDateContinueTitle;
  public final android.widget.TextView tvDateCreationTitle;
  public final android.widget.TextView tvDateFinishTitle;
  public final android.widget.TextView tvDetail;
  public final android.widget.TextView tvDetailTitle;
  public final android.widget.TextView tvDetails;
  public final android.widget.TextView tvDuration;
  public final android.widget.TextView tvDurationTitle;
  public final android.widget.TextView tvPriority;
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvTitleLabel;
  public final android.view.View view4;
  public final android.view.View view5;
  public final android.view.View view6;
  /** The navigation-gestures screen's names: its track. */
  public final app.daily_tasks.ui.TrackView trackView;

  /**
   * Copies each argument into the field of the same name without casting or checking, so a null
   * argument leaves that field null for the binding's life.
   */
  public BaseDetailBinding(View view,
      com.google.android.material.appbar.AppBarLayout appBar, com.google.android.material.bottomappbar.BottomAppBar bottomBar, androidx.constraintlayout.widget.ConstraintLayout constraint, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorAssisted, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorEdit, com.google.android.material.floatingactionbutton.FloatingActionButton fab, androidx.core.widget.NestedScrollView nestedScrollView, com.google.android.material.appbar.MaterialToolbar toolbar, app.daily_tasks.ui.TrackView track, android.widget.TextView tvCategory, android.widget.TextView tvCategoryTitle, android.widget.TextView tvDateContinueTitle, android.widget.TextView tvDateCreationTitle, android.widget.TextView tvDateFinishTitle, android.widget.TextView tvDetail, android.widget.TextView tvDetailTitle, android.widget.TextView tvDetails, android.widget.TextView tvDuration, android.widget.TextView tvDurationTitle, android.widget.TextView tvPriority, android.widget.TextView tvTitle, android.widget.TextView tvTitleLabel, android.view.View view4, android.view.View view5, android.view.View view6) {
    super(0, view, null);
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.constraint = constraint;
    this.coordinatorAssisted = coordinatorAssisted;
    this.coordinatorEdit = coordinatorEdit;
    this.fab = fab;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.track = track;
    // trackView gets the same track argument, so both fields refer to one TrackView and anything
    // set through either name shows in the other.
    this.trackView = track;
    this.tvCategory = tvCategory;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvDateContinueTitle = tvDateContinueTitle;
    this.tvDateCreationTitle = tvDateCreationTitle;
    this.tvDateFinishTitle = tvDateFinishTitle;
    this.tvDetail = tvDetail;
    this.tvDetailTitle = tvDetailTitle;
    this.tvDetails = tvDetails;
    this.tvDuration = tvDuration;
    this.tvDurationTitle = tvDurationTitle;
    this.tvPriority = tvPriority;
    this.tvTitle = tvTitle;
    this.tvTitleLabel = tvTitleLabel;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  /** The navigation-gestures screen's names: its preview of home's bottom bar, the guide above it and the day label. */
  public androidx.constraintlayout.widget.ConstraintLayout getClPreview() {
    // Searches under getRoot() for R.id.view each time it is called instead of returning a stored
    // field. It returns null if no view has that id, and the cast throws if that view is not a
    // ConstraintLayout.
    return (androidx.constraintlayout.widget.ConstraintLayout) getRoot().findViewById(app.daily_tasks.R.id.view);
  }

  /**
   * The guide name maps onto the constraint field, so both names give the same layout.
   */
  public androidx.constraintlayout.widget.ConstraintLayout getClGuide() {
    return constraint;
  }

  /**
   * The date-indicator name maps onto tvDuration, so text set through either name lands in the
   * same TextView.
   */
  public android.widget.TextView getTxtDateIndicator() {
    return tvDuration;
  }
}
