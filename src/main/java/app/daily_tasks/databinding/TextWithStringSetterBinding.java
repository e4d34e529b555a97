/*
 * Binds one TextView to a public nullable string, using the same two-bit scheme as
 * TextWithStringBinding. setText stores the string, sets bit 0, calls notifyChange and requests a
 * rebind. executeBindings then passes the string to BindingAdapters.setTextValue.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.BindingAdapters;
import binding.BindingBase;

public final class TextWithStringSetterBinding extends BindingBase {

    public static final int NO_ID = 0;
    @NonNull
    public final TextView text;
    /**
     * Writing this field directly sets no flag and requests no rebind, so the view keeps its old
     * text until another pass runs. setText does all three steps.
     */
    @Nullable
    public String stringValue;

    // General variables for the binder
    public long dirtyFlags;

    public TextWithStringSetterBinding(@NonNull View rootView) {
        this(rootView, mapBindings(rootView, 1, null));
    }

    private TextWithStringSetterBinding(View _root, Object[] _os) {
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
        String stringValue = this.stringValue;
        if ((dirtyFlags & 2L) != 0) {
            BindingAdapters.setVisibilityState(this.text, 2);
        }
        // Flags of 2 from construction also write the text here, null if setText has not run yet.
        // Flags of 1 from setText update only the text.
        if ((dirtyFlags & 3) != 0) {

            BindingAdapters.setTextValue(this.text, stringValue);
        }
    }

    public void setText(@Nullable String StringValue) {
        this.stringValue = StringValue;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the same lock as the writers means a flag set by setText is seen here
            // once its locked step is done.
            return dirtyFlags != 0;
        }
    }

}
