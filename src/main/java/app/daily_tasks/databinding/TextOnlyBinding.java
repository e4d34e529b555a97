/*
 * Binds a category filter row that holds one TextView and a text field. e_2.U is called with a
 * count of 1 and no map, so slot 0 is the TextView. Dirty bit 2 marks the initial pass and bit 1
 * marks a text change. Q() restyles only on bit 2 and writes the text whenever either bit is set.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.TextView;

import Y.e_2;

import util.BindingAdapters;

public final class TextOnlyBinding extends e_2 {
    public static final int NONE = 0;

    public final TextView textView;

    protected String text;

    public long dirtyFlags;

    public TextOnlyBinding(final View root) {
        // Only slot 0 of the array is kept. It is passed straight to the private constructor as
        // the TextView.
        this(root, (TextView) e_2.U(root, 1, null)[0]);
    }

    private TextOnlyBinding(View root, TextView textView) {
        super(0, root, null);
        this.textView = textView;
        dirtyFlags = -1L;
        this.textView.setTag(null);
        X(root);
        synchronized (this) {
            // Bit 2 alone starts the first pass. Because the text mask is 3, that pass also writes
            // the current text.
            dirtyFlags = 0x2L;
        }
        V();
    }

    public String getText() {
        return text;
    }

    // Kotlin's `binding.text = v` runs this setter, which marks the text dirty and schedules a rebind,
    // so a recycled row shows its new text.
    public void setText(String text) {
        // The field is stored before bit 1 is raised, so the Q() that sees the bit reads this
        // value.
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        C();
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
        String text = this.text;
        // Example: after setText alone, the flags are 1. 1 & 2 gives 0, so no restyle. 1 & 3 gives
        // 1, so the text is written.
        long dirtyFlagsOrText = dirtyFlags & 3;
        if ((dirtyFlags & 2) != 0) {
            BindingAdapters.applyStyle(textView, 2);
        }
        if (dirtyFlagsOrText != 0) {
            BindingAdapters.setText(textView, text);
        }
    }

    public static TextOnlyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.list_item_category_filter through e_2.S. The overload below passes no
        // parent and does not attach.
        return Y.e_2.S(inflater, R.layout.list_item_category_filter, root, attachToRoot, null);
    }

    public static TextOnlyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
