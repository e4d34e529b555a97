/*
 * Binding for a layout made of a single FrameLayout, kept in mboundView0, with nothing applied to
 * it. The constructor sets mDirtyFlags to 1, R returns true until Q runs, and Q only clears the
 * flags, so R returns false after the first pass.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameBinding extends Y.e_2 {

  public static final int sLayoutId = 0;

  public long mDirtyFlags = -1L;

  public final android.widget.FrameLayout mboundView0;

  public FrameBinding(View root) {
    this(root, Y.e_2.U(root, 1, null));
  }

  private FrameBinding(View root, Object[] bindings) {
    super(0, root, null);
    // Slot 0 of the one-slot array is the root FrameLayout.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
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

      /**
       * Has no bits to test, so clearing the flags is all it does.
       */
      @Override public final void Q() {
          synchronized(this) {
              mDirtyFlags = 0;
          }
    }
}
