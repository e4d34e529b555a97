/*
 * Concrete binding for the widget settings screen. Ten ids map to slots 9–18. Slots 0–8 are the
 * root coordinator, the toolbar, six text fields of the base class and one more TextView kept in
 * mboundView1, and the constructor clears all their tags. mDirtyFlags ends the constructor at 1. Q
 * clears it under the lock and, when bit 0x1 was set, passes importance 1 to mboundView1 and 2 to
 * the six texts, and clears the toolbar's tint.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import util.BindingAdapters;

public final class SettingsBinding extends BaseSettingsBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 9);
    sViewsWithIds.put(R.id.linearLayout, 10);
    sViewsWithIds.put(R.id.imageSecond, 11);
    sViewsWithIds.put(R.id.imageFirst, 12);
    sViewsWithIds.put(R.id.viewPager, 13);
    sViewsWithIds.put(R.id.sliderFirst, 14);
    sViewsWithIds.put(R.id.rvList, 15);
    sViewsWithIds.put(R.id.contentFirst, 16);
    sViewsWithIds.put(R.id.switchBase, 17);
    sViewsWithIds.put(R.id.contentBase, 18);
  }

  public long mDirtyFlags = -1L;

  /**
   * Holds slot 6, not slot 1; the digit in the name does not give its slot.
   */
  public final android.widget.TextView mboundView1;

  public SettingsBinding(View root) {
    this(root, Y.e_2.U(root, 19, sViewsWithIds));
  }

  private SettingsBinding(View root, Object[] bindings) {
    // Arguments follow BaseSettingsBinding's order, and the base constructor also fills the
    // aliases from them. For example, sliderFirst and slider both get slot 14, and tvText and
    // textFirst both get slot 7.
    super(root, (AppBarLayout) bindings[9], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[16],
        (CoordinatorLayout) bindings[0], (ImageView) bindings[12], (ImageView) bindings[11],
        (NestedScrollView) bindings[10], (RecyclerView) bindings[15], (Slider) bindings[14],
        (SwitchMaterial) bindings[17], (MaterialToolbar) bindings[1], (TextView) bindings[8],
        (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[7],
        (TextView) bindings[2], (ViewPager2) bindings[13]);
    this.coordinator.setTag(null);
    // Assigned after the super call because the base class has no field for slot 6.
    this.mboundView1 = (android.widget.TextView) bindings[6];
    this.mboundView1.setTag(null);
    this.toolbar.setTag(null);
    this.tvHeader.setTag(null);
    this.tvSubHeaderFirst.setTag(null);
    this.tvSubHeaderSecond.setTag(null);
    this.tvSubHeaderThird.setTag(null);
    this.tvText.setTag(null);
    this.tvTextSecond.setTag(null);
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
          synchronized(this) {
              // Snapshots and zeroes the flags in one locked step, so a bit set during the pass
              // survives for the next one.
              dirtyFlags = mDirtyFlags;
              mDirtyFlags = 0;
          }

          if((dirtyFlags & 0x1L) != 0) {
                // Only this TextView gets importance 1; the named header and text fields get 2.
                BindingAdapters.setImportance(this.mboundView1, 1);
                BindingAdapters.clearTint(this.toolbar);
                BindingAdapters.setImportance(this.tvHeader, 2);
                BindingAdapters.setImportance(this.tvSubHeaderFirst, 2);
                BindingAdapters.setImportance(this.tvSubHeaderSecond, 2);
                BindingAdapters.setImportance(this.tvSubHeaderThird, 2);
                BindingAdapters.setImportance(this.tvText, 2);
                BindingAdapters.setImportance(this.tvTextSecond, 2);
        }
    }
}
