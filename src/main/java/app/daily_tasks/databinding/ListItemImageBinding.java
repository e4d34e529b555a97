/*
 * Binds a list row with left and right images. The constructor casts slots 0–13 of the array that
 * Y.e_2.U returns for the root, passes twelve of them to ConstraintBindingBase and keeps the root
 * FrameLayout. It then sets the dirty flag to 1 under the instance lock and calls V(). Q() takes
 * and clears the flags under the same lock; if bit 0 was set, it applies text style 2 to all eight
 * text views. R() reports whether any flag remains.
 */
package app.daily_tasks.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.BindingAdapters;
import app.daily_tasks.R;

public final class ListItemImageBinding extends ConstraintBindingBase {

    /**
     * Only slots 9–13 have ids. Slots 10 and 12 are cast but not stored anywhere.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.content_container, 9);
        sViewsWithIds.put(R.id.image_left, 10);
        sViewsWithIds.put(R.id.content_layout, 11);
        sViewsWithIds.put(R.id.image_right, 12);
        sViewsWithIds.put(R.id.divider, 13);
    }

    public ListItemImageBinding(View root) {
        // 14 is one more than the highest slot read, bindings[13], which R.id.divider maps to.
        this(root, Y.e_2.U(root, 14, sViewsWithIds));
    }

    private ListItemImageBinding(View root, Object[] bindings) {
        super(root
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[11]
            , (View) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        // These views are only type-checked; the base binding keeps no field for them
        ImageView leftImage = (ImageView) bindings[10];
        ImageView rightImage = (ImageView) bindings[12];
        // Slot 0 is the root. A different view type here throws ClassCastException.
        this.rootLayout = (FrameLayout) bindings[0];
        // Slots 0–8, none of which appear in sViewsWithIds, get their tags cleared. Each must be
        // non-null, or setTag throws NullPointerException.
        this.rootLayout.setTag(null);
        this.detailView.setTag(null);
        this.footerView.setTag(null);
        this.valueView.setTag(null);
        this.noteView.setTag(null);
        this.subtitleView.setTag(null);
        this.endView.setTag(null);
        this.titleView.setTag(null);
        this.startView.setTag(null);
        X(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        V();
    }

    // Applies the text styles once after the binding was created
    @Override
    public final void Q() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Example: after construction the flags are 1, so the first Q() styles all eight views and
        // leaves 0. A second Q() skips the block.
        if ((dirtyFlags & 1L) != 0L) {
            BindingAdapters.applyTextStyle(this.detailView, 2);
            BindingAdapters.applyTextStyle(this.footerView, 2);
            BindingAdapters.applyTextStyle(this.valueView, 2);
            BindingAdapters.applyTextStyle(this.noteView, 2);
            BindingAdapters.applyTextStyle(this.subtitleView, 2);
            BindingAdapters.applyTextStyle(this.endView, 2);
            BindingAdapters.applyTextStyle(this.titleView, 2);
            BindingAdapters.applyTextStyle(this.startView, 2);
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
