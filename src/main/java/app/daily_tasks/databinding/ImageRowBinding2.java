/*
 * Binds an image-row layout. A static table maps four view ids to slots 5–8. The constructor casts
 * the array that Y.e_2.U returns for the root into typed views, passes eight of them to
 * ImageRowBindingBase2 and keeps the root FrameLayout itself. It then sets mDirtyFlags to 1 under
 * the instance lock and calls V(). Q() later reads and clears those flags under the same lock;
 * when bit 0 was set, it applies text style 2 to the four text views. R() reports true while any
 * flag is set.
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

public final class ImageRowBinding2 extends ImageRowBindingBase2 {

    /**
     * Id-to-slot table whose slots match the constructor's casts, e.g. R.id.divider maps to 8 and
     * bindings[8] becomes the divider. Slots 1–4 have no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The -1 is assigned only after super(...) returns. The constructor then overwrites it with 1,
     * and Q() resets it to 0.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the array, kept in this class because the base constructor has no parameter for
     * it.
     */
    public final FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.image_frame, 5);
        sViewsWithIds.put(R.id.content_container, 6);
        sViewsWithIds.put(R.id.image_left, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    public ImageRowBinding2(View root) {
        // 9 is one more than the highest slot the constructor reads, bindings[8].
        this(root, Y.e_2.U(root, 9, sViewsWithIds));
    }

    private ImageRowBinding2(View root, Object[] bindings) {
        super(root
            , (ConstraintLayout) bindings[6]
            , (View) bindings[8]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // This view is only type-checked; the base binding keeps no field for it
        ImageView imageView = (ImageView) bindings[7];
        // A view of another type at this slot, or at any cast slot, throws ClassCastException.
        this.rootLayout = (FrameLayout) bindings[0];
        // Tags are cleared on slots 0–4, exactly the slots with no id in sViewsWithIds. A null
        // entry at any of them would throw NullPointerException here.
        this.rootLayout.setTag(null);
        this.hintView.setTag(null);
        this.valueView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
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
        // Reading and zeroing in one synchronized block means a concurrent R() sees either the old
        // flags or 0, never a value between.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Example: flags are 1 after construction, so bit 0 is set and all four views get style 2.
        // A second Q() finds 0 and skips the block.
        if ((dirtyFlags & 1L) != 0L) {
            BindingAdapters.applyTextStyle(this.hintView, 2);
            BindingAdapters.applyTextStyle(this.valueView, 2);
            BindingAdapters.applyTextStyle(this.subtitleView, 2);
            BindingAdapters.applyTextStyle(this.titleView, 2);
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
