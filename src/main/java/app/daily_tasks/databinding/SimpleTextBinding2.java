/*
 * Binds a two-view layout, a root ConstraintLayout and a label, without an id map: null goes to U
 * and both views are read from slots 0 and 1. The constructor sets bit 1. Q consumes it once to
 * set the label's visibility, and R reports whether it is still pending.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.BindingAdapters;

public final class SimpleTextBinding2 extends Y.e_2 {

  public static final int NO_ID = 0;

  public final ConstraintLayout root;

  public final TextView label;

  public long dirtyFlags;

  public SimpleTextBinding2(View fragmentRoot) {
    this(fragmentRoot, Y.e_2.U(fragmentRoot, 2, null));
  }

  private SimpleTextBinding2(View fragmentRoot, Object[] bindings) {
    super(0, fragmentRoot, null);

    this.root = (ConstraintLayout) bindings[0];
    this.label = (TextView) bindings[1];

    // This all-ones value is replaced by 1 before the constructor ends.
    this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    this.root.setTag(null);
    this.label.setTag(null);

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
    if ((dirtyFlags & 1L) != 0L) BindingAdapters.setVisibility(this.label, (int) 2);
  }

  @Override
  public final boolean R() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

}
