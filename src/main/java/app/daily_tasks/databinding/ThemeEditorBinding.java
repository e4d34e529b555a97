/*
 * Binds the theme editor screen from twenty-six view slots. Slots 0 to 5 are read without an id
 * entry, and the map places slots 6 to 25 by id. The constructor passes the app bar, layouts, six
 * color views, an apply view, separators and text views to ThemeScreenBindingBase. It then clears
 * the tags of six views and sets bit 1. Q consumes that bit once: it resets the toolbar through
 * resetView and applies visibility code 2 to the floating button and three text views.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.daily_tasks.ui.ThemeApplyView;
import app.daily_tasks.ui.ThemeColorView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import util.BindingAdapters;

public final class ThemeEditorBinding extends ThemeScreenBindingBase {

  public static final SparseIntArray viewIndices = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // Each value here must match a slot the constructor casts: for example applyView is 25, read
    // back as the ThemeApplyView.
    ThemeEditorBinding.viewIndices.put(R.id.appBar, 6);
    ThemeEditorBinding.viewIndices.put(R.id.linearLayout, 7);
    ThemeEditorBinding.viewIndices.put(R.id.view, 8);
    ThemeEditorBinding.viewIndices.put(R.id.footerView3, 9);
    ThemeEditorBinding.viewIndices.put(R.id.view2, 10);
    ThemeEditorBinding.viewIndices.put(R.id.view3, 11);
    ThemeEditorBinding.viewIndices.put(R.id.view_ba, 12);
    ThemeEditorBinding.viewIndices.put(R.id.separatorView3, 13);
    ThemeEditorBinding.viewIndices.put(R.id.separatorView4, 14);
    ThemeEditorBinding.viewIndices.put(R.id.dividerView_2c0, 15);
    ThemeEditorBinding.viewIndices.put(R.id.separatorView1, 16);
    ThemeEditorBinding.viewIndices.put(R.id.separatorView5, 17);
    ThemeEditorBinding.viewIndices.put(R.id.separatorView2, 18);
    ThemeEditorBinding.viewIndices.put(R.id.colorView4, 19);
    ThemeEditorBinding.viewIndices.put(R.id.colorView5, 20);
    ThemeEditorBinding.viewIndices.put(R.id.colorView1, 21);
    ThemeEditorBinding.viewIndices.put(R.id.colorView2, 22);
    ThemeEditorBinding.viewIndices.put(R.id.colorView6, 23);
    ThemeEditorBinding.viewIndices.put(R.id.colorView3, 24);
    ThemeEditorBinding.viewIndices.put(R.id.applyView, 25);
  }

  public ThemeEditorBinding(View fragmentRoot) {
    // 26 is one more than the highest mapped slot, 25.
    this(fragmentRoot, Y.e_2.U(fragmentRoot, 26, ThemeEditorBinding.viewIndices));
  }

  private ThemeEditorBinding(View fragmentRoot, Object[] bindings) {
    // Arguments follow the base constructor's order. colorView1 to colorView6 are passed in
    // numeric order although their slots are 21, 22, 24, 19, 20 and 23, and separatorView1 to
    // separatorView5 likewise come from slots 16, 18, 13, 14 and 17.
    super(fragmentRoot,
        (AppBarLayout) bindings[6],
        (CoordinatorLayout) bindings[0],
        (ExtendedFloatingActionButton) bindings[5],
        (NestedScrollView) bindings[7],
        (ThemeApplyView) bindings[25],
        (View) bindings[15],
        (ThemeColorView) bindings[21],
        (ThemeColorView) bindings[22],
        (ThemeColorView) bindings[24],
        (ThemeColorView) bindings[19],
        (ThemeColorView) bindings[20],
        (ThemeColorView) bindings[23],
        (View) bindings[16],
        (View) bindings[18],
        (View) bindings[13],
        (View) bindings[14],
        (View) bindings[17],
        (MaterialToolbar) bindings[1],
        (TextView) bindings[4],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (View) bindings[10],
        (View) bindings[11],
        (View) bindings[9]);

    this.coordinatorLayout.setTag(null);
    this.fab.setTag(null);
    this.toolbar.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.captionView.setTag(null);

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
      BindingAdapters.setVisibility(this.fab, (int) 2);
      // The toolbar is the only view here handled by resetView rather than a visibility code.
      BindingAdapters.resetView(this.toolbar);
      BindingAdapters.setVisibility(this.titleView, (int) 2);
      BindingAdapters.setVisibility(this.subtitleView, (int) 2);
      BindingAdapters.setVisibility(this.captionView, (int) 2);
    }
  }

  @Override
  public final boolean R() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

}
