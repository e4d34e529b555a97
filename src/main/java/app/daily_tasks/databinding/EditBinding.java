/*
 * Concrete binding for the list_item_step row. The table maps four ids to slots 3–6. Slots 0–2 are
 * the root ConstraintLayout, the label and the edit text, and the constructor clears their tags.
 * mDirtyFlags ends the constructor at 1, so R reports pending work until Q clears the flags. When
 * bit 0x1 was set, Q passes importance 2 for editText and label.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.daily_tasks.ui.MyEditText;

import util.BindingAdapters;

public final class EditBinding extends BaseEditBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconView1, 3);
    sViewsWithIds.put(R.id.frameLayout, 4);
    sViewsWithIds.put(R.id.view3_38d, 5);
    sViewsWithIds.put(R.id.imageView3_16a, 6);
  }

  public long mDirtyFlags = -1L;

  public EditBinding(View root) {
    this(root, Y.e_2.U(root, 7, sViewsWithIds));
  }

  private EditBinding(View root, Object[] bindings) {
    // Arguments follow BaseEditBinding's order: editText is slot 2, imageView is slot 3
    // (iconView1), imageView3 is slot 6, label is slot 1, and view3 is slot 5.
    super(root, (MyEditText) bindings[2], (FrameLayout) bindings[4], (ImageView) bindings[3],
        (ImageView) bindings[6], (TextView) bindings[1], (View) bindings[5]);
    this.editText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.label.setTag(null);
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
          // Reads and clears the flags under the lock, so a bit set afterwards is kept for the
          // next pass.
          synchronized(this) {
              dirtyFlags = mDirtyFlags;
              mDirtyFlags = 0;
          }

          // Bit 0x1 is the only bit tested, and the constructor sets it; once cleared, later
          // passes apply nothing.
          if((dirtyFlags & 0x1L) != 0) {
                BindingAdapters.setImportance(this.editText, 2);
                BindingAdapters.setImportance(this.label, 2);
        }
    }
}
