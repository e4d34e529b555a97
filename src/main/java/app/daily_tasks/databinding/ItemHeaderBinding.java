/*
 * Binds a row with three texts taken from an STask (category name, details and title) and a fourth
 * taken from a separately set string. setState and setText store their value, set bit 0x2 or 0x1,
 * then call C and V; the constructor sets only 0x4. Q snapshots and clears the flags. It applies
 * importance values only for 0x4, rebinds the task texts when 0x2 or 0x4 is set, and rebinds the
 * string text when 0x1 or 0x4 is set.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import D1.STask;
import util.BindingAdapters;

public final class ItemHeaderBinding extends EditableItemBaseBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconView1, 5);
  }

  // dirty flags: 0x1 text, 0x2 state, 0x4 initial bind
  public long mDirtyFlags = -1L;

  public ItemHeaderBinding(View root) {
    this(root, Y.e_2.U(root, 6, sViewsWithIds));
  }

  private ItemHeaderBinding(View root, Object[] bindings) {
    super(root, (ConstraintLayout) bindings[0], (ImageView) bindings[5], (TextView) bindings[4],
        (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
    this.root.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    this.extraText.setTag(null);
    X(root);
    synchronized (this) {
        // Starts with 0x4 rather than 0x1, so the first Q pass sets the importance values and also
        // binds both the task texts and the string, using whatever has been stored by then.
        mDirtyFlags = 4L;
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

  // The space row's task; bit 0x2 rebinds its texts.
  @Override
  public final void setState(STask State) {
    // Stores the task before setting its bit, so a Q pass that sees 0x2 also reads the new task.
    this.state = State;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    C();
    V();
  }

  @Override
  public final void setText(String Text) {
    // Stores the string before setting bit 0x1, for the same reason as in setState.
    this.text = Text;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    C();
    V();
  }

  @Override
  public final void Q() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
      String stateTitle = null;
      String stateDetails = null;
      String stateCategoryName = null;
      // Reads the fields after the flags are cleared, so they hold at least the values whose bits
      // were in the snapshot.
      String textDate = text;
      STask state = this.state;

      // For example, after setText alone the flags are 0x1. Since 0x1 & 0x6 is 0, the task is
      // neither read nor rebound. If the task is null, all three strings stay null and bindText
      // receives null.
      if ((dirtyFlags & 0x6L) != 0 && state != null) {
          stateTitle = state.getTitle();
          stateCategoryName = state.getCategoryName();
          stateDetails = state.getDetails();
      }

      if ((dirtyFlags & 0x4L) != 0) {
          BindingAdapters.setImportance(this.primaryText, 2);
          // The secondary (details) text gets importance 1; the other three get 2.
          BindingAdapters.setImportance(this.secondaryText, 1);
          BindingAdapters.setImportance(this.tertiaryText, 2);
          BindingAdapters.setImportance(this.extraText, 2);
      }

      if ((dirtyFlags & 0x6L) != 0) {
          BindingAdapters.bindText(this.primaryText, stateCategoryName);
          BindingAdapters.bindText(this.secondaryText, stateDetails);
          BindingAdapters.bindText(this.extraText, stateTitle);
      }
      // Mask 0x5 combines the text bit with the initial-bind bit. For example, flags 0x2 alone
      // give 0 here, so the string text is left unchanged.
      if ((dirtyFlags & 0x5L) != 0) {
          BindingAdapters.bindText(this.tertiaryText, textDate);
      }
  }
}
