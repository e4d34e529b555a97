/*
 * Binds another five-slot pager layout, with the root in slot 0, texts in slots 3, 2 and 1 and the
 * ViewPager2 in slot 4. The container argument is null. The constructor sets bit 1. Q clears the
 * mask under the lock and, only when that bit was set, applies visibility code 2 to each of the
 * three texts; later calls find the mask empty and change nothing.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import util.BindingAdapters;

public final class PagerTabBinding extends PagerBaseBinding {

  public static final SparseIntArray viewIndices = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // pager_397 is the only id-mapped view and takes slot 4, the one cast to ViewPager2; the 5
    // below is one more than that slot.
    PagerTabBinding.viewIndices.put(R.id.pager_397, 4);
  }

  public PagerTabBinding(View fragmentRoot) {
    this(fragmentRoot, Y.e_2.U(fragmentRoot, 5, PagerTabBinding.viewIndices));
  }

  private PagerTabBinding(View fragmentRoot, Object[] bindings) {
    super(fragmentRoot,
        (ConstraintLayout) bindings[0],
        null,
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
