/*
 * Binds an edit row whose view slots come from the root view and the id map below. The constructor
 * casts the slots, hands the edit field and two icon views to the base class, and sets bit 1. Q
 * takes that bit once and sets the edit field's visibility. R reports whether a bit is still
 * pending.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.daily_tasks.ui.MyEditText;

import util.BindingAdapters;

public final class EditImageBinding extends InputRowBindingBase {

  public static final SparseIntArray viewIndices = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // The two icon ids sit in slots 2 and 3, the slots the constructor casts to ImageView; the 4
    // below is one more than slot 3.
    EditImageBinding.viewIndices.put(R.id.iconView1, 2);
    EditImageBinding.viewIndices.put(R.id.iconView2, 3);
  }

  public EditImageBinding(View fragmentRoot) {
    this(fragmentRoot, Y.e_2.U(fragmentRoot, 4, EditImageBinding.viewIndices));
  }

  private EditImageBinding(View fragmentRoot, Object[] bindings) {
    super(fragmentRoot, (MyEditText) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);

    this.inputField.setTag(null);

    ((ConstraintLayout) bindings[0]).setTag(null);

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
      // The mask is read and cleared under one lock, so a bit raised while Q runs stays set for
      // the next pass instead of being lost.
      this.dirtyFlags = 0L;
    }
    if ((dirtyFlags & 1L) != 0L) BindingAdapters.setVisibility(this.inputField, (int) 2);
  }

  @Override
  public final boolean R() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

}
