/*
 * Binds a pager screen with five view slots: slot 0 is the root layout, slots 1 to 3 are the three
 * texts and slot 4 is the ViewPager2. No container is passed. The constructor clears the tags of
 * the root and texts and sets bit 1. Q consumes that bit once to set the three texts' visibility,
 * and R reports whether it is still pending.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import util.BindingAdapters;

public final class PagerScreenBinding extends PagerBaseBinding {

  public static final SparseIntArray viewIndices = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    PagerScreenBinding.viewIndices.put(R.id.pager_397, 4);
  }

  public PagerScreenBinding(View fragmentRoot) {
    this(fragmentRoot, Y.e_2.U(fragmentRoot, 5, PagerScreenBinding.viewIndices));
  }

  private PagerScreenBinding(View fragmentRoot, Object[] bindings) {
    // Text slots run backwards: primaryText comes from slot 3 and tertiaryText from slot 1.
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
