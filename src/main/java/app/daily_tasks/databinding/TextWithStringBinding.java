/*
 * Binds one TextView to a nullable string held in a private field. setStringValue stores the
 * string, sets bit 0 and requests a rebind. executeBindings copies and clears the flags under the
 * lock, then acts on two bits. Visibility state 2 is applied only when bit 1, set at construction,
 * is present. The stored string goes to BindingAdapters.setTextValue when either bit is set.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.BindingAdapters;
import binding.BindingBase;

public final class TextWithStringBinding extends BindingBase {

    public static final int NO_ID = 0;
    @NonNull
    public final TextView text;
    @Nullable
    private String stringValue;

    @Nullable
    public String getStringValue() { return stringValue; }

    /** A new string marks bit 0 and rebinds, so a recycled row shows its own text. */
    public void setStringValue(@Nullable String value) {
        this.stringValue = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    // General variables for the binder
    public long dirtyFlags;

    public TextWithStringBinding(@NonNull View rootView) {
        this(rootView, mapBindings(rootView, 1, null));
    }

    private TextWithStringBinding(View _root, Object[] _os) {
        super(0, _root, null);
        this.text = ((TextView) _os[0]);
        dirtyFlags = -1L;
        text.setTag(null);
        setRootTag(_root);
        // bit 1 marks the initial one-time binding, bit 0 a changed string
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The string is read after the lock is released. A value stored in between is shown in
        // this pass, and its bit 0 then causes one more, repeated text update.
        String stringValue = this.stringValue;
        if ((dirtyFlags & 2L) != 0) {
            BindingAdapters.setVisibilityState(this.text, 2);
        }
        // The mask 3 covers both bits. Flags of 2 after construction still set the text, passing
        // null if no string was given yet. Flags of 1 after setStringValue update the text alone.
        // Calling setStringValue("x") before the first pass gives flags 3, so both calls run once.
        if ((dirtyFlags & 3) != 0) {

            BindingAdapters.setTextValue(this.text, stringValue);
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
