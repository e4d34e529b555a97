/*
 * Fills a detail row from a title, a subtitle and an RTask value, driven by a mask of pending
 * bits: title 1, data 2, subtitle 4, and 8 for the first full pass. Each setter stores its string
 * and raises its bit. Q takes and clears the mask, then writes data's category name, details and
 * title to the primary, secondary and footer texts, title to tertiaryText and subtitle to
 * extraText, touching only the views whose bits are set.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import D1.RTask;

import util.BindingAdapters;

public final class TaskDetailBinding extends TaskDetailBaseBinding {

  public static final SparseIntArray viewIndices = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // buttonThree takes slot 6, cast to the ImageView passed as icon; the 7 below is one more than
    // slot 6.
    TaskDetailBinding.viewIndices.put(R.id.buttonThree, 6);
  }

  public TaskDetailBinding(View fragmentRoot) {
    this(fragmentRoot, Y.e_2.U(fragmentRoot, 7, TaskDetailBinding.viewIndices));
  }

  private TaskDetailBinding(View fragmentRoot, Object[] bindings) {
    super(fragmentRoot,
        (ConstraintLayout) bindings[0],
        (ImageView) bindings[6],
        (TextView) bindings[5],
        (TextView) bindings[2],
        (TextView) bindings[4],
        (TextView) bindings[3],
        (TextView) bindings[1]);

    this.root.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    this.extraText.setTag(null);
    this.footerText.setTag(null);

    this.X(fragmentRoot);
    // prepare the dirty flag
    synchronized (this) {
      // Bit 8 falls inside every mask Q tests (10, 9, 12), so the first pass sets all five
      // visibilities and all five texts.
      this.dirtyFlags = 8L;
    }
    this.V();
  }

  @Override
  public final void Q() {
    long dirtyFlags;
    String titleString;
    RTask dataValue;
    String footerTextJavaLangString;
    String secondaryTextJavaLangString;
    String subtitleString;
    String primaryTextJavaLangString;

    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    titleString = this.title;
    dataValue = this.data;
    subtitleString = this.subtitle;

    // A null data with bit 2 or 8 set writes null into the three data texts. Without those bits,
    // the nulls are left unused.
    if (((dirtyFlags & 10L) != 0)) { if (dataValue != null) { primaryTextJavaLangString = dataValue.getCategoryName(); secondaryTextJavaLangString = dataValue.getDetails(); footerTextJavaLangString = dataValue.getTitle(); } else { primaryTextJavaLangString = null; secondaryTextJavaLangString = null; footerTextJavaLangString = null; } } else { primaryTextJavaLangString = null; secondaryTextJavaLangString = null; footerTextJavaLangString = null; }

    if (((dirtyFlags & 8L) != 0)) { BindingAdapters.setVisibility(this.primaryText, (int) 2); BindingAdapters.setVisibility(this.secondaryText, (int) 1); BindingAdapters.setVisibility(this.tertiaryText, (int) 2); BindingAdapters.setVisibility(this.extraText, (int) 2); BindingAdapters.setVisibility(this.footerText, (int) 2); }
    if (((dirtyFlags & 10L) != 0)) { BindingAdapters.setText(this.primaryText, primaryTextJavaLangString); BindingAdapters.setText(this.secondaryText, secondaryTextJavaLangString); BindingAdapters.setText(this.footerText, footerTextJavaLangString); }
    // Example: after only setSubtitle the mask is 4. 4 & 12 is 4, so extraText changes, while 4 &
    // 10 and 4 & 9 are 0 and the other texts are left alone.
    if (((dirtyFlags & 9L) != 0)) { BindingAdapters.setText(this.tertiaryText, titleString); }
    if (((dirtyFlags & 12L) != 0)) { BindingAdapters.setText(this.extraText, subtitleString); }
  }

  @Override
  public final boolean R() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void setTitle(String title) {
    // The string is stored before the bit is raised under the lock, so a Q that later sees the bit
    // under the same lock also reads this value.
    this.title = title;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    this.C();
    super.V();
  }

  @Override
  public final void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    synchronized (this) {
      this.dirtyFlags |= 4L;
    }
    this.C();
    super.V();
  }

}
