/*
 * Concrete binding for the image list item. It maps a nine-slot view array onto the fields of
 * AbstractItemBinding and keeps its FrameLayout root in mboundView0. On creation it marks bit 0
 * dirty and requests a rebind. The pass that follows gives the subtitle and the title visibility
 * state 2; later passes find no bit set unless the flag is raised again.
 */
package app.daily_tasks.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import util.BindingAdapters;
import app.daily_tasks.R;

public final class ImageListItemBinding extends AbstractItemBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 8 are found by view id. Slot 0 (the root) and slots 1 and 2 (the subtitle and
        // title TextViews) have no entry in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 3);
        sViewsWithIds.put(R.id.firstImage, 4);
        sViewsWithIds.put(R.id.mainImage, 5);
        sViewsWithIds.put(R.id.fourthImage, 6);
        sViewsWithIds.put(R.id.separatorView, 7);
        sViewsWithIds.put(R.id.shadowImage, 8);
    }

    // views
    @NonNull
    public final FrameLayout mboundView0;

    // General variables for the binder
    public long dirtyFlags = -1L;

    public ImageListItemBinding(@NonNull View rootView) {
        this(rootView, mapBindings(rootView, 9, sViewsWithIds));
    }

    private ImageListItemBinding(View _root, Object[] _os) {
        super(_root, ((ConstraintLayout) _os[3]), ((ImageView) _os[5]), ((ImageView) _os[4]),
                ((ImageView) _os[8]), ((ImageView) _os[6]), ((TextView) _os[1]), ((TextView) _os[2]),
                ((View) _os[7]));
        mboundView0 = ((FrameLayout) _os[0]);
        mboundView0.setTag(null);
        subtitleView.setTag(null);
        titleView.setTag(null);
        setRootTag(_root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // After construction the flags are 1, so the bit-0 test passes once. The field is zeroed
        // in the same locked step, so a second executeBindings call skips both visibility calls.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            BindingAdapters.setVisibilityState(this.subtitleView, 2);
            BindingAdapters.setVisibilityState(this.titleView, 2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
