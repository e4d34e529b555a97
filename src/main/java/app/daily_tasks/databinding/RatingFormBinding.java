/*
 * Binds the rate dialog, which has a rating bar, a scroll container and six text views. The
 * constructor casts the slots from e_2.U, clears the tags of the scroll area and the texts, and
 * sets bit 1 before calling V(). On that first pass, Q() gives noteView style 1 and the other five
 * texts style 2.
 */
package app.daily_tasks.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import app.daily_tasks.R;

import Y.e_2;

import util.BindingAdapters;

public final class RatingFormBinding extends RatingFormBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The rating bar is the one view found through this map, at slot 7. The count of 8 covers
        // slots 0 to 7.
        viewIdMap.put(R.id.rating_bar, 7);
    }

    public long dirtyFlags = -1L;

    public RatingFormBinding(View root) {
        this(root, e_2.U(root, 8, viewIdMap));
    }

    private RatingFormBinding(View root, Object[] bindings) {
        // Slot mapping: 0 is the scroll area, 1 is footerView, 2 is noteView, 3 is titleView, 4 is
        // summaryView, 5 is subtitleView and 6 is detailView.
        super(
                root, (AppCompatRatingBar) bindings[7], (ScrollView) bindings[0], (TextView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6],
                (TextView) bindings[2], (TextView) bindings[1]
        );
        contentScroll.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        summaryView.setTag(null);
        detailView.setTag(null);
        noteView.setTag(null);
        footerView.setTag(null);
        X(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        V();
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void Q() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            BindingAdapters.applyStyle(titleView, 2);
            BindingAdapters.applyStyle(subtitleView, 2);
            BindingAdapters.applyStyle(summaryView, 2);
            BindingAdapters.applyStyle(detailView, 2);
            // This is the only text here with style 1. Changing its slot or field mapping moves
            // that style to a different view.
            BindingAdapters.applyStyle(noteView, 1);
            BindingAdapters.applyStyle(footerView, 2);
        }
    }

}
