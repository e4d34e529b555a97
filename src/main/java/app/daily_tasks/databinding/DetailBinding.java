/*
 * Concrete binding for the task detail screen. A static table maps eleven view ids to slots 15–25.
 * The constructor casts slots of the 26-entry array returned by Y.e_2.U into BaseDetailBinding's
 * parameters and clears the tags of slots 0–14. mDirtyFlags ends the constructor at 1, and R
 * returns true while it is nonzero. Q snapshots and clears the flags under the lock; when bit 0x1
 * was set, it clears the toolbar's tint and passes importance 2 for thirteen text views.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.daily_tasks.ui.TrackView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import util.BindingAdapters;

public final class DetailBinding extends BaseDetailBinding {

  /**
   * Keys are R.id values and values are slot indexes in the array Y.e_2.U fills; the constructor
   * passes this table to U.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 15);
    sViewsWithIds.put(R.id.linearLayout, 16);
    sViewsWithIds.put(R.id.view, 17);
    sViewsWithIds.put(R.id.footerView3, 18);
    sViewsWithIds.put(R.id.view2, 19);
    sViewsWithIds.put(R.id.view3, 20);
    sViewsWithIds.put(R.id.coordinatorAssisted, 21);
    sViewsWithIds.put(R.id.fab, 22);
    sViewsWithIds.put(R.id.bottomBar, 23);
    sViewsWithIds.put(R.id.track, 24);
    sViewsWithIds.put(R.id.constraint, 25);
  }

  public long mDirtyFlags = -1L;

  public DetailBinding(View root) {
    this(root, Y.e_2.U(root, 26, sViewsWithIds));
  }

  private DetailBinding(View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example,
    // coordinatorEdit gets slot 0, the root, and view4, view5 and view6 get slots 19, 20 and 18.
    super(root, (AppBarLayout) bindings[15], (BottomAppBar) bindings[23], (ConstraintLayout) bindings[25],
        (CoordinatorLayout) bindings[21], (CoordinatorLayout) bindings[0],
        (FloatingActionButton) bindings[22], (NestedScrollView) bindings[16], (MaterialToolbar) bindings[1],
        (TrackView) bindings[24], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[9],
        (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[12],
        (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[6], (TextView) bindings[7],
        (TextView) bindings[8], (TextView) bindings[3], (View) bindings[19], (View) bindings[20],
        (View) bindings[18]);
    // Clears the tags of every view in slots 0–14: the root, the toolbar and the thirteen text
    // views.
    this.coordinatorEdit.setTag(null);
    this.toolbar.setTag(null);
    this.tvCategory.setTag(null);
    this.tvCategoryTitle.setTag(null);
    this.tvDateContinueTitle.setTag(null);
    this.tvDateCreationTitle.setTag(null);
    this.tvDateFinishTitle.setTag(null);
    this.tvDetail.setTag(null);
    this.tvDetailTitle.setTag(null);
    this.tvDetails.setTag(null);
    this.tvDuration.setTag(null);
    this.tvDurationTitle.setTag(null);
    this.tvPriority.setTag(null);
    this.tvTitle.setTag(null);
    this.tvTitleLabel.setTag(null);
    X(root);
    synchronized (this) {
        // Sets only bit 0x1, the single bit Q tests.
        mDirtyFlags = 1L;
    }
    V();
  }

  @Override
  public final boolean R() {
    synchronized (this) {
        if (mDirtyFlags == 0L) {
            return false;
        }
    }
    return true;
  }

      @Override public final void Q() {
          long dirtyFlags;
          // Snapshots and zeroes the flags in one locked step, so a bit set during this pass
          // survives for the next one.
          synchronized(this) {
              dirtyFlags = mDirtyFlags;
              mDirtyFlags = 0;
          }

          if((dirtyFlags & 0x1L) != 0) {
                // Only the toolbar gets clearTint; every text view below gets importance 2.
                BindingAdapters.clearTint(this.toolbar);
                BindingAdapters.setImportance(this.tvCategory, 2);
                BindingAdapters.setImportance(this.tvCategoryTitle, 2);
                BindingAdapters.setImportance(this.tvDateContinueTitle, 2);
                BindingAdapters.setImportance(this.tvDateCreationTitle, 2);
                BindingAdapters.setImportance(this.tvDateFinishTitle, 2);
                BindingAdapters.setImportance(this.tvDetail, 2);
                BindingAdapters.setImportance(this.tvDetailTitle, 2);
                BindingAdapters.setImportance(this.tvDetails, 2);
                BindingAdapters.setImportance(this.tvDuration, 2);
                BindingAdapters.setImportance(this.tvDurationTitle, 2);
                BindingAdapters.setImportance(this.tvPriority, 2);
                BindingAdapters.setImportance(this.tvTitle, 2);
                BindingAdapters.setImportance(this.tvTitleLabel, 2);
        }
    }
}
