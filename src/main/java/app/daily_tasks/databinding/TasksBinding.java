/*
 * Fills the tasks base binding from an 18-slot view array and styles its text views and toolbar
 * once. Slots 0 to 6 hold the coordinator root, the toolbar, three base text views, the editor and
 * the counterText field kept only here. Slots 7 to 17 are the views keyed by id. The constructor
 * clears tags on slots 0 to 6 and sets the dirty flag; Q consumes it and styles those views, and R
 * reports pending flags.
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

import app.daily_tasks.ui.MyEditText;
import app.daily_tasks.ui.MyLinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import Y.e_2;
import util.BindingAdapters;

public final class TasksBinding extends BaseTasksBinding {
    // Layout view ids mapped to their slot in the bound views array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    /**
     * Slot 6, a text view with no base-class field; it is styled alongside the base's text views.
     */
    public final TextView counterText;

    static {
        // Ids map to fields as follows: imageEnd (slot 8) is imageFirst, imageView2 (10)
        // imageSecond, imageView3 (9) imageThird, headerLayout (16) containerLayout, footerLayout
        // (15) linearLayout, emptyContainer (13) frame and fab (17) addButton.
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.imageEnd, 8);
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.imageView2, 10);
        sViewsWithIds.put(R.id.rvList, 11);
        sViewsWithIds.put(R.id.recyclerView2, 12);
        sViewsWithIds.put(R.id.emptyContainer, 13);
        sViewsWithIds.put(R.id.progressIndicator, 14);
        sViewsWithIds.put(R.id.footerLayout, 15);
        sViewsWithIds.put(R.id.headerLayout, 16);
        sViewsWithIds.put(R.id.fab, 17);
    }

    public TasksBinding(View view) {
        // 18 slots cover indices 0 to 17, the last being the add button.
        this(view, e_2.U(view, 18, sViewsWithIds));
    }

    // Receives the views collected from the layout.
    private TasksBinding(View view, Object[] objArr) {
        // The unkeyed slots map as 0 coordinator, 1 toolbar, 2 footerText, 3 editText, 4 titleText
        // and 5 subtitleText; these, plus slot 6, are the views whose tags are cleared below.
        super(view, (AppBarLayout) objArr[7], (CoordinatorLayout) objArr[0], (MyEditText) objArr[3], (FloatingActionButton) objArr[17], (FrameLayout) objArr[13], (ImageView) objArr[8], (ImageView) objArr[10], (ImageView) objArr[9], (MyLinearLayout) objArr[16], (LinearLayout) objArr[15], (CircularProgressIndicator) objArr[14], (RecyclerView) objArr[11], (RecyclerView) objArr[12], (MaterialToolbar) objArr[1], (TextView) objArr[4], (TextView) objArr[5], (TextView) objArr[2]);
        this.coordinator.setTag((Object) null);
        this.editText.setTag((Object) null);
        TextView textView = (TextView) objArr[6];
        this.counterText = textView;
        textView.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.footerText.setTag((Object) null);
        X(view);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        V();
    }

    @Override
    public final void Q() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((j & 1) != 0) {
            // The editor is styled with applyStyle like the text views and with the same argument
            // 2; only the toolbar goes through styleToolbar.
            BindingAdapters.applyStyle(this.editText, 2);
            BindingAdapters.applyStyle(this.counterText, 2);
            BindingAdapters.styleToolbar(this.toolbar);
            BindingAdapters.applyStyle(this.titleText, 2);
            BindingAdapters.applyStyle(this.subtitleText, 2);
            BindingAdapters.applyStyle(this.footerText, 2);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
