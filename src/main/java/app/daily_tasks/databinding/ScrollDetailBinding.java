/*
 * Binds a message dialog made of a scroll area and five texts. e_2.U is called with a count of 6
 * and no id map, so every view comes from slots 0 to 5. The constructor clears all six tags,
 * narrows the flags to bit 1 and calls V(). Q() then gives valueView style 1 and the other four
 * texts style 2. Two getters expose the texts under the dialog's names.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import Y.e_2;

import util.BindingAdapters;

public final class ScrollDetailBinding extends e_2 {
    public static final int NONE = 0;

    public final ScrollView contentScroll;
    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView detailView;

    public final TextView valueView;

    public final TextView footerView;

    public ScrollDetailBinding(View root) {
        this(root, e_2.U(root, 6, null));
    }

    private ScrollDetailBinding(View root, Object[] bindings) {
        super(0, root, null);
        // Slot mapping: 0 is the scroll area, 1 is footerView, 2 is valueView, 3 is titleView, 4
        // is subtitleView and 5 is detailView.
        contentScroll = (ScrollView) bindings[0];
        titleView = (TextView) bindings[3];
        subtitleView = (TextView) bindings[4];
        detailView = (TextView) bindings[5];
        valueView = (TextView) bindings[2];
        footerView = (TextView) bindings[1];
        // Every bit is set before the tags are cleared. It is narrowed to bit 1 before V() runs.
        dirtyFlags = -1L;
        contentScroll.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        detailView.setTag(null);
        valueView.setTag(null);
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
            BindingAdapters.applyStyle(detailView, 2);
            // valueView is the one text that gets style 1. Through getTxtText it is the dialog's
            // message text.
            BindingAdapters.applyStyle(valueView, 1);
            BindingAdapters.applyStyle(footerView, 2);
        }
    }

    /**
     * The field is declared after the methods but is used from the constructor. Its place in the
     * class has no effect, and because it has no initialiser it reads 0 until the constructor
     * writes it.
     */
    public long dirtyFlags;


    // The message dialog's (app.dialogs.ConfirmDialog2) names for the first two texts
    public TextView getTxtTitle() { return footerView; }
    public TextView getTxtText() { return valueView; }
}
