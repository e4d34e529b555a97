/*
 * Binds a pager layout that adds a list container, using six view slots. Slots 0 to 4 match the
 * other pager bindings, and slot 5, placed by id, is the LinearLayout passed as container, so here
 * container is not null. The constructor clears the tags of the root and texts and sets bit 1. Q
 * consumes that bit once and sets the visibility of the three texts.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import util.BindingAdapters;

public final class PagerWithListBinding extends PagerBaseBinding {

  public static final SparseIntArray viewIndices = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    PagerWithListBinding.viewIndices.put(R.id.pager_397, 4);
    // container_1a4 goes to slot 5, the slot cast to LinearLayout; the 6 below must stay one more
    // than the highest slot.
    PagerWithListBinding.viewIndices.put(R.id.container_1a4, 5);
  }

  public PagerWithListBinding(View fragmentRoot) {
    this(fragmentRoot, Y.e_2.U(fragmentRoot, 6, PagerWithListBinding.viewIndices));
  }

  private PagerWithListBinding(View fragmentRoot, Object[] bindings) {
    super(fragmentRoot,
        (ConstraintLayout) bindings[0],
        (LinearLayout) bindings[5],
        (TextView) bindings[3],
        (TextView) bindings[2],
        (TextView) bindings[1],
        (ViewPager2) bindings[4]);

    this.root.setTag(null);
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
