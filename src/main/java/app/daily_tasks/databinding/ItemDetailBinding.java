/*
 * Fills a list_item_r_task row from three strings and an RTask value, driven by a mask of pending
 * bits. Each setter stores its string and raises one bit (subtitle 1, title 4, footer 8). The
 * constructor starts at 16, which marks the first full pass. Q takes and clears the mask and
 * updates only the views whose bits are set: data feeds the primary, secondary and trailer texts,
 * and title, subtitle and footer feed the tertiary, extra and footer texts.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import D1.RTask;

import util.BindingAdapters;

public final class ItemDetailBinding extends ItemDetailBaseBinding {

  public static final SparseIntArray viewIndices = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // buttonThree takes slot 7, which the constructor casts to the ImageView passed as icon; the 8
    // below is one more than slot 7.
    ItemDetailBinding.viewIndices.put(R.id.buttonThree, 7);
  }

  public ItemDetailBinding(View fragmentRoot) {
    this(fragmentRoot, Y.e_2.U(fragmentRoot, 8, ItemDetailBinding.viewIndices));
  }

  private ItemDetailBinding(View fragmentRoot, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order, so trailerText comes from
    // slot 1 and primaryText from slot 6.
    super(fragmentRoot,
        (ConstraintLayout) bindings[0],
        (ImageView) bindings[7],
        (TextView) bindings[6],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[5],
        (TextView) bindings[4],
        (TextView) bindings[1]);

    this.root.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    this.extraText.setTag(null);
    this.footerText.setTag(null);
    this.trailerText.setTag(null);

    this.X(fragmentRoot);
    // prepare the dirty flag
    synchronized (this) {
      // Bit 16 lies inside every mask Q tests (18, 20, 17, 24), so the first pass sets all
      // visibilities and all six texts.
      this.dirtyFlags = 16L;
    }
    this.V();
  }

  @Override
  public final void Q() {
    long dirtyFlags;
    String subtitleString;
    RTask dataValue;
    String titleString;
    String footerString;
    String trailerTextJavaLangString;
    String primaryTextJavaLangString;
    String secondaryTextJavaLangString;

    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    subtitleString = this.subtitle;
    dataValue = this.data;
    titleString = this.title;
    footerString = this.footer;

    // When bit 2 or 16 is set and data is null, the three data texts become null and are still
    // written, which clears old text. Without those bits, the nulls are computed but never
    // applied.
    if (((dirtyFlags & 18L) != 0)) { if (dataValue != null) { primaryTextJavaLangString = dataValue.getCategoryName(); secondaryTextJavaLangString = dataValue.getDetails(); trailerTextJavaLangString = dataValue.getTitle(); } else { primaryTextJavaLangString = null; secondaryTextJavaLangString = null; trailerTextJavaLangString = null; } } else { primaryTextJavaLangString = null; secondaryTextJavaLangString = null; trailerTextJavaLangString = null; }

    if (((dirtyFlags & 16L) != 0)) { BindingAdapters.setVisibility(this.primaryText, (int) 2); BindingAdapters.setVisibility(this.secondaryText, (int) 1); BindingAdapters.setVisibility(this.tertiaryText, (int) 2); BindingAdapters.setVisibility(this.extraText, (int) 2); BindingAdapters.setVisibility(this.footerText, (int) 2); BindingAdapters.setVisibility(this.trailerText, (int) 2); }
    if (((dirtyFlags & 18L) != 0)) { BindingAdapters.setText(this.primaryText, primaryTextJavaLangString); BindingAdapters.setText(this.secondaryText, secondaryTextJavaLangString); BindingAdapters.setText(this.trailerText, trailerTextJavaLangString); }
    // Example: after only setTitle the mask is 4. 4 & 20 is 4, so only tertiaryText changes, while
    // 4 & 18, 4 & 17 and 4 & 24 are all 0.
    if (((dirtyFlags & 20L) != 0)) { BindingAdapters.setText(this.tertiaryText, titleString); }
    if (((dirtyFlags & 17L) != 0)) { BindingAdapters.setText(this.extraText, subtitleString); }
    if (((dirtyFlags & 24L) != 0)) { BindingAdapters.setText(this.footerText, footerString); }
  }

  @Override
  public final boolean R() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void setTitle(String title) {
    // The string is stored before the bit is raised under the lock, so a Q that later takes the
    // same lock and sees the bit also reads this value.
    this.title = title;
    synchronized (this) {
      this.dirtyFlags |= 4L;
    }
    this.C();
    super.V();
  }

  @Override
  public final void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    this.C();
    super.V();
  }

  @Override
  public final void setFooter(String footer) {
    this.footer = footer;
    synchronized (this) {
      this.dirtyFlags |= 8L;
    }
    this.C();
    super.V();
  }

    public static ItemDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.list_item_r_task, root, attachToRoot, null);
    }

    public static ItemDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
