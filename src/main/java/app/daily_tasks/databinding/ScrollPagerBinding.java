/*
 * Binds a pager layout wrapped in a ScrollView, using six view slots. The ScrollView in slot 0 is
 * only cast to clear its tag. The ConstraintLayout with id root, placed by the map in slot 4,
 * becomes the root field, and the pager sits in slot 5. Container is null. Q consumes bit 1 once
 * to set the visibility of the three texts.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import util.BindingAdapters;

public final class ScrollPagerBinding extends PagerBaseBinding {

  public static final SparseIntArray viewIndices = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    ScrollPagerBinding.viewIndices.put(R.id.root, 4);
    ScrollPagerBinding.viewIndices.put(R.id.pager_397, 5);
  }

  public ScrollPagerBinding(View fragmentRoot) {
    this(fragmentRoot, Y.e_2.U(fragmentRoot, 6, ScrollPagerBinding.viewIndices));
  }

  private ScrollPagerBinding(View fragmentRoot, Object[] bindings) {
    // Root is slot 4 here, not slot 0 as in the other pager bindings, so root.setTag below touches
    // the inner layout and the ScrollView needs its own call.
    super(fragmentRoot,
        (ConstraintLayout) bindings[4],
        null,
        (TextView) bindings[3],
        (TextView) bindings[2],
        (TextView) bindings[1],
        (ViewPager2) bindings[5]);

    ((ScrollView) bindings[0]).setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);

    this.X(fragmentRoot);
    // prepare the dirty flag
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    this.V();
  }

  @Override
  public final void Q() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    if ((dirtyFlags & 1L) != 0L) {
      BindingAdapters.setVisibility(this.primaryText, (int) 2);
      BindingAdapters.setVisibility(this.secondaryText, (int) 2);
      BindingAdapters.setVisibility(this.tertiaryText, (int) 2);
    }
  }

  @Override
  public final boolean R() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

}
