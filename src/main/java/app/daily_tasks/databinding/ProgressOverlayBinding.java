/*
 * Binds a progress overlay made of a root FrameLayout, a label at slot 1 and a
 * CircularProgressIndicator at slot 2, the only slot with an id. The constructor passes the
 * indicator and label to ProgressOverlayBindingBase and clears tags on the root and label. It then
 * sets the dirty flag to 1 under the lock and calls V(). Q() takes and clears the flag and, if bit
 * 0 was set, gives the label style 2.
 */
package app.daily_tasks.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import util.BindingAdapters;
import app.daily_tasks.R;

public final class ProgressOverlayBinding extends ProgressOverlayBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.progress_indicator, 2);
    }

    public ProgressOverlayBinding(View root) {
        // 3 is one past slot 2, the highest slot read.
        this(root, Y.e_2.U(root, 3, sViewsWithIds));
    }

    private ProgressOverlayBinding(View root, Object[] bindings) {
        super(root
            , (CircularProgressIndicator) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        X(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        V();
    }

    // Applies the text style once after the binding was created
    @Override
    public final void Q() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1L) != 0L) {
            BindingAdapters.applyTextStyle(this.labelView, 2);
        }
    }

    // Whether a rebind is still pending
    @Override
    public final boolean R() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
