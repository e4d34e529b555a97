/*
 * Concrete binding for the home screen. Fifteen ids map to slots 7–21. Slots 0–6 are the root
 * coordinator, the five priority labels and one more TextView kept in mboundView5, and the
 * constructor clears their tags. mDirtyFlags ends the constructor at 1. Q clears it under the lock
 * and, when bit 0x1 was set, passes importance 2 to all six text views once.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.daily_tasks.ui.MyAppBarLayout;
import app.daily_tasks.ui.MyLinearLayout;
import app.daily_tasks.ui.TrackView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import util.BindingAdapters;

public final class HomeBinding extends BaseHomeBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 7);
    sViewsWithIds.put(R.id.viewPager_398, 8);
    sViewsWithIds.put(R.id.recyclerLayout, 9);
    sViewsWithIds.put(R.id.imageSecond_174, 10);
    sViewsWithIds.put(R.id.imageThird, 11);
    sViewsWithIds.put(R.id.imageFirst_171, 12);
    sViewsWithIds.put(R.id.rvList, 13);
    // R.id.list in slot 14 becomes rvSuggestion, while R.id.rvList in slot 13 becomes rvList.
    sViewsWithIds.put(R.id.list, 14);
    sViewsWithIds.put(R.id.emptyContainer, 15);
    sViewsWithIds.put(R.id.progressIndicator, 16);
    // footerLayout (slot 17) becomes linearLayout3, and headerLayout (slot 18) becomes
    // linearLayout2.
    sViewsWithIds.put(R.id.footerLayout, 17);
    sViewsWithIds.put(R.id.headerLayout, 18);
    sViewsWithIds.put(R.id.fab, 19);
    sViewsWithIds.put(R.id.bottomBar, 20);
    sViewsWithIds.put(R.id.track, 21);
  }

  public long mDirtyFlags = -1L;

  /**
   * Slot 5 has no field in BaseHomeBinding, so this class keeps it itself.
   */
  public final android.widget.TextView mboundView5;

  public HomeBinding(View root) {
    this(root, Y.e_2.U(root, 22, sViewsWithIds));
  }

  private HomeBinding(View root, Object[] bindings) {
    // Arguments follow BaseHomeBinding's order. For example, emptyContainer (slot 15) becomes
    // frameLayout, and the priority labels High, Low, Medium, None and Urgent are slots 1, 6, 3, 2
    // and 4.
    super(root, (MyAppBarLayout) bindings[7], (BottomAppBar) bindings[20], (CoordinatorLayout) bindings[0],
        (FloatingActionButton) bindings[19], (FrameLayout) bindings[15], (ImageView) bindings[12],
        (ImageView) bindings[10], (ImageView) bindings[11], (MyLinearLayout) bindings[18],
        (LinearLayout) bindings[17], (CircularProgressIndicator) bindings[16], (ConstraintLayout) bindings[9],
        (RecyclerView) bindings[13], (RecyclerView) bindings[14], (TrackView) bindings[21],
        (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[2],
        (TextView) bindings[4], (ViewPager2) bindings[8]);
    this.coordinator.setTag(null);
    // Assigned after the super call because the base constructor has no parameter for it; as a
    // final field it must be set here.
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.tvPriorityHigh.setTag(null);
    this.tvPriorityLow.setTag(null);
    this.tvPriorityMedium.setTag(null);
    this.tvPriorityNone.setTag(null);
    this.tvPriorityUrgent.setTag(null);
    X(root);
    synchronized (this) {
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
          synchronized(this) {
              // Snapshots and zeroes the flags in one locked step so that no bit set concurrently
              // is lost.
              dirtyFlags = mDirtyFlags;
              mDirtyFlags = 0;
          }

          // Only bit 0x1 is tested; the constructor sets it, so the importance values are applied
          // on the first pass.
          if((dirtyFlags & 0x1L) != 0) {
                BindingAdapters.setImportance(this.mboundView5, 2);
                BindingAdapters.setImportance(this.tvPriorityHigh, 2);
                BindingAdapters.setImportance(this.tvPriorityLow, 2);
                BindingAdapters.setImportance(this.tvPriorityMedium, 2);
                BindingAdapters.setImportance(this.tvPriorityNone, 2);
                BindingAdapters.setImportance(this.tvPriorityUrgent, 2);
        }
    }
}
