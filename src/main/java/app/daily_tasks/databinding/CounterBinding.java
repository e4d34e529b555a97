/*
 * Binds the three text views of the backup-options bottom sheet, inflated from
 * R.layout.bottom_sheet_backup_options, and gives them fixed importance values. The constructor
 * takes views from the array Y.e_2.U returns for a count of 4, clears their tags, sets mDirtyFlags
 * to 1 and calls V. R reports whether any flag bit is set. Q snapshots and clears the flags, then
 * passes importance 2, 2 and 1 when bit 0x1 was set. Getters give the sheet's names for the views.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import util.BindingAdapters;

public final class CounterBinding extends Y.e_2 {

  public static final int sLayoutId = 0;

  // views
  public final android.widget.TextView textView2;
  public final android.widget.TextView textView3;
  public final android.widget.TextView textView4;

  /**
   * Nonzero means Q has work to do. The constructor ends with it at 1, and Q sets it back to 0.
   */
  public long mDirtyFlags;

  public CounterBinding(View root) {
    this(root, Y.e_2.U(root, 4, null));
  }

  private CounterBinding(View root, Object[] bindings) {
    super(0, root, null);
    // The digit in each name does not match the slot: textView2 is slot 2, textView3 is slot 3,
    // and textView4 is slot 1.
    this.textView2 = (TextView) bindings[2];
    this.textView3 = (TextView) bindings[3];
    this.textView4 = (TextView) bindings[1];
    // All bits are set while the tags are cleared; the locked block below replaces this with the
    // single bit 0x1.
    mDirtyFlags = -1L;
    ((NestedScrollView) bindings[0]).setTag(null);
    this.textView2.setTag(null);
    this.textView3.setTag(null);
    this.textView4.setTag(null);
    X(root);
    // Uses the same monitor as R and Q, so the flag word is never read half-updated.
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
              // Reads and clears the flags in one locked step, so a bit set after the snapshot
              // stays for the next pass instead of being lost.
              dirtyFlags = mDirtyFlags;
              mDirtyFlags = 0;
          }

          // Bit 0x1 is the only one tested. Once Q has cleared it, later calls apply nothing until
          // it is set again.
          if((dirtyFlags & 0x1L) != 0) {
                BindingAdapters.setImportance(this.textView2, 2);
                BindingAdapters.setImportance(this.textView3, 2);
                BindingAdapters.setImportance(this.textView4, 1);
        }
    }

    public static CounterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.bottom_sheet_backup_options, root, attachToRoot, null);
    }

    public static CounterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

  // The backup-options sheet's names for these views (title, Google Drive row, local file row)
  public android.widget.TextView getCountText() {
    return textView4;
  }

  public android.widget.TextView getHintText() {
    return textView2;
  }

  public android.widget.TextView getLabelText() {
    return textView3;
  }
}
