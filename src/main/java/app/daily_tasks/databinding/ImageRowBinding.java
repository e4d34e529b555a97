/*
 * Binds a category row that has an icon, a container and title and subtitle texts, and keeps both
 * strings in sync through dirty bits. The constructor sets only bit 4, so the first Q() applies
 * the styles and also writes both texts. After that, setTitle raises bit 1 and setSubtitle raises
 * bit 2. Each setter then calls C() and V(), and the next Q() writes only the text whose bit is
 * set.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.daily_tasks.R;

import Y.e_2;

import util.BindingAdapters;

public final class ImageRowBinding extends ImageRowBindingBase {
    public final TextView titleView;

    public final TextView subtitleView;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // R.id.forward_icon maps to slot 3. The count of 4 passed to e_2.U gives slots 0 to 3.
        viewIdMap.put(R.id.forward_icon, 3);
    }

    public long dirtyFlags = -1L;

    public ImageRowBinding(View root) {
        this(root, e_2.U(root, 4, viewIdMap));
    }

    private ImageRowBinding(View root, Object[] bindings) {
        super(
                root, (ImageView) bindings[3], (LinearLayout) bindings[0]
        );
        container.setTag(null);
        // The two texts come from slots 1 and 2 and are kept in this class rather than in the base
        // class.
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        subtitleView = (TextView) bindings[2];
        subtitleView.setTag(null);
        X(root);
        synchronized (this) {
            // Bit 4 alone marks the initial pass. Both text masks (5 and 6) include it, so that
            // pass writes the title and the subtitle as well.
            dirtyFlags = 4L;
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
        // The strings are read after the flags are cleared. If a setter runs later, it raises its
        // bit again, so its value is written on the next pass.
        String title = this.title;
        String subtitle = this.subtitle;
        // Bit 1 marks the title, bit 2 the subtitle and bit 4 the initial binding.
        long dirtyFlagsOrTitle = dirtyFlags & 5;
        // Example: after only setTitle, the flags are 1. 1 & 5 gives 1, so the title is written. 1
        // & 6 gives 0, so the subtitle is skipped. 1 & 4 gives 0, so no styles are reapplied.
        long dirtyFlagsOrSubtitle = dirtyFlags & 6;
        if ((dirtyFlags & 4) != 0) {
            BindingAdapters.applyStyle(titleView, 2);
            BindingAdapters.applyStyle(subtitleView, 1);
        }
        if (dirtyFlagsOrTitle != 0) {
            BindingAdapters.setText(titleView, title);
        }
        if (dirtyFlagsOrSubtitle != 0) {
            BindingAdapters.setText(subtitleView, subtitle);
        }
    }

    @Override
    public final void setTitle(String value) {
        // The field is stored before the bit is raised, so the Q() that sees the bit reads the new
        // value.
        this.title = value;
        synchronized (this) {
            {
                dirtyFlags |= 0x1L;
            }
        }
        C();
        V();
    }

    @Override
    public final void setSubtitle(String value) {
        this.subtitle = value;
        synchronized (this) {
            {
                dirtyFlags |= 0x2L;
            }
        }
        C();
        V();
    }

    public static ImageRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.list_item_category through e_2.S. The overload below passes no parent
        // and does not attach.
        return Y.e_2.S(inflater, R.layout.list_item_category, root, attachToRoot, null);
    }

    public static ImageRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
