/*
 * Fills EditorBinding from the root view, using a 13-slot array that e_2.U builds with viewIdMap,
 * which places nine views in slots 4 to 12. Slots 0 to 3 (the root ConstraintLayout, both inputs
 * and the counter) get their tags cleared. Q styles the two inputs and the counter once, driven by
 * a single dirty bit set at the end of construction, and R reports whether that bit is still
 * pending.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.daily_tasks.ui.MyEditText;

import Y.e_2;
import util.BindingAdapters;

public final class EditorBindingImpl extends EditorBinding {

    /**
     * The id names in this map do not match the field names; for example, slot 4 (R.id.iconView1)
     * feeds italicButton. Trace a field through its slot number in the super call.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Bit 1 marks the initial binding as pending.
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.iconView1, 4);
        viewIdMap.put(R.id.itemList, 5);
        viewIdMap.put(R.id.buttonFive, 6);
        viewIdMap.put(R.id.buttonFour, 7);
        viewIdMap.put(R.id.buttonOne, 8);
        viewIdMap.put(R.id.buttonThree, 9);
        viewIdMap.put(R.id.imageView2, 10);
        viewIdMap.put(R.id.dividerTop, 11);
        viewIdMap.put(R.id.imageButton, 12);
    }

    public EditorBindingImpl(View view) {
        // 13 is one above the highest slot the private constructor reads (12).
        this(view, e_2.U(view, 13, viewIdMap));
    }

    private EditorBindingImpl(View view, Object[] bindings) {
        // detailsInput is slot 2 and titleInput is slot 1, the reverse of their argument order.
        super(view, (MyEditText) bindings[2], (MyEditText) bindings[1], (ImageView) bindings[8], (ImageView) bindings[4], (ImageView) bindings[10], (ImageView) bindings[9], (ImageView) bindings[7], (ImageView) bindings[12], (ImageView) bindings[6], (RecyclerView) bindings[5], (TextView) bindings[3], (View) bindings[11]);
        // All bits are set while the fields are assigned, so R() is true during construction.
        this.dirtyFlags = -1L;

        this.detailsInput.setTag(null);
        this.titleInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.counterText.setTag(null);
        X(view);
        // Narrowed to bit 1 under the lock that Q and R share, after X(view) and before V().
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        V();
    }

    // Applies the pending bindings and clears the dirty flags.
    @Override
    public final void Q() {
        // The flags are read and cleared in one locked step, so a bit another thread sets after
        // the read survives for the next pass. The styling runs outside the lock.
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }
        // Within this class, only the constructor sets bit 1, so these three calls run on the
        // first Q and are skipped after that.
        if ((dirty & 1L )!= 0L) {
            BindingAdapters.applyStyle(this.detailsInput, 1);
            BindingAdapters.applyStyle(this.titleInput, 2);
            BindingAdapters.applyStyle(this.counterText, 2);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
