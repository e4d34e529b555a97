/*
 * Concrete binding for the list_item_step_2 row. Only iconView1 has a table entry, slot 3, which
 * becomes the drag symbol. Slots 0–2 are the content layout, the date text and the title text, and
 * the constructor clears their tags. mDirtyFlags ends the constructor at 1. Q clears it and, when
 * bit 0x1 was set, passes importance 2 to both texts.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.BindingAdapters;

public final class ItemBinding extends BaseItemBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconView1, 3);
  }

  public long mDirtyFlags = -1L;

  public ItemBinding(View root) {
    this(root, Y.e_2.U(root, 4, sViewsWithIds));
  }

  private ItemBinding(View root, Object[] bindings) {
    // The title text is slot 2 and textDate is slot 1, against the order in which they appear as
    // parameters.
    super(root, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (TextView) bindings[2],
        (TextView) bindings[1]);
    this.contentLayout.setTag(null);
    this.text.setTag(null);
    this.textDate.setTag(null);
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
              // Reads and clears the flags under the lock so that a bit set during the pass is
              // kept.
              dirtyFlags = mDirtyFlags;
              mDirtyFlags = 0;
          }

          // Bit 0x1 is the only one tested; after the first pass later calls apply nothing.
          if((dirtyFlags & 0x1L) != 0) {
                BindingAdapters.setImportance(this.text, 2);
                BindingAdapters.setImportance(this.textDate, 2);
        }
    }
}
