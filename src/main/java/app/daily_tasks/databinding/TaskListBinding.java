/*
 * Binds the list screen from fifteen view slots. Slots 0 to 5 are read without an id entry, and
 * the map places slots 6 to 14 by id. Thirteen views go to the base class and emptyView stays
 * here. The constructor clears the tags of the six views it uses directly and sets bit 1. Q
 * consumes that bit once and applies visibility code 2 to the search field, the floating button
 * and three text views. R reports whether the bit is still pending.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.daily_tasks.ui.MyAppBarLayout;
import app.daily_tasks.ui.MyEditText;
import app.daily_tasks.ui.MyLinearLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import util.BindingAdapters;

public final class TaskListBinding extends ListScreenBinding {

  public static final SparseIntArray viewIndices = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    TaskListBinding.viewIndices.put(R.id.appBar, 6);
    TaskListBinding.viewIndices.put(R.id.view_2d3, 7);
    TaskListBinding.viewIndices.put(R.id.imageStart, 8);
    TaskListBinding.viewIndices.put(R.id.imageEnd, 9);
    TaskListBinding.viewIndices.put(R.id.list, 10);
    TaskListBinding.viewIndices.put(R.id.emptyContainer, 11);
    TaskListBinding.viewIndices.put(R.id.progressIndicator, 12);
    TaskListBinding.viewIndices.put(R.id.footerLayout, 13);
    TaskListBinding.viewIndices.put(R.id.headerLayout, 14);
  }

  public final TextView emptyView;

  public TaskListBinding(View fragmentRoot) {
    // 15 is one more than the highest mapped slot, 14.
    this(fragmentRoot, Y.e_2.U(fragmentRoot, 15, TaskListBinding.viewIndices));
  }

  private TaskListBinding(View fragmentRoot, Object[] bindings) {
    // Several base fields take a view with a different id: container is emptyContainer (slot 11),
    // contentLayout is headerLayout (14), bottomBar is footerLayout (13) and progress is
    // progressIndicator (12).
    super(fragmentRoot,
        (MyAppBarLayout) bindings[6],
        (CoordinatorLayout) bindings[0],
        (MyEditText) bindings[1],
        (ExtendedFloatingActionButton) bindings[5],
        (FrameLayout) bindings[11],
        (ImageView) bindings[8],
        (ImageView) bindings[9],
        (MyLinearLayout) bindings[14],
        (LinearLayout) bindings[13],
        (CircularProgressIndicator) bindings[12],
        (RecyclerView) bindings[10],
        (TextView) bindings[2],
        (TextView) bindings[3]);

    this.coordinator.setTag(null);
    this.searchInput.setTag(null);
    this.fab.setTag(null);
    // emptyView is a final field of this class, so it can only be assigned after super returns,
    // and it must be assigned before its setTag call.
    this.emptyView = (TextView) bindings[4];
    this.emptyView.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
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
      BindingAdapters.setVisibility(this.searchInput, (int) 2);
      BindingAdapters.setVisibility(this.fab, (int) 2);
      BindingAdapters.setVisibility(this.emptyView, (int) 2);
      BindingAdapters.setVisibility(this.titleView, (int) 2);
      BindingAdapters.setVisibility(this.subtitleView, (int) 2);
    }
  }

  @Override
  public final boolean R() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

}
