/*
 * Binds a Task and two strings to five TextViews of the list item, updating only the views whose
 * inputs changed. Each setter stores its value, sets its own dirty bit under the lock, and then
 * calls C() and V(). Q later reads and clears all bits at once and uses masks to decide which
 * setText calls to make. Bit 8 marks the initial pass: the constructor sets it and every mask
 * includes it, so the first Q styles the five TextViews and writes text to all of them, with null
 * for any input not yet set.
 */
package app.daily_tasks.databinding;

import app.daily_tasks.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import Y.e_2;
import D1.Task;
import util.BindingAdapters;

public final class ItemDetailBindingImpl extends ItemDetailBinding2 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Bits: 1 title, 2 item, 4 description, 8 initial binding.
    public long dirtyFlags;

    static {
        // Only the icon is found by id. Slots 0 to 5 hold the root and the five TextViews whose
        // tags are cleared below.
        viewIdMap.put(R.id.iconView1, 6);
    }

    public ItemDetailBindingImpl(View view) {
        // 7 is one above the highest slot the private constructor reads (6).
        this(view, e_2.U(view, 7, viewIdMap));
    }

    private ItemDetailBindingImpl(View view, Object[] bindings) {
        // Slot order is not field order: rightText is slot 1 and primaryText is slot 5.
        super(view, (ConstraintLayout) bindings[0], (ImageView) bindings[6], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);
        this.dirtyFlags = -1L;

        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        X(view);
        synchronized (this) {
            // The initial pass uses bit 8, not bit 1, because bits 1, 2 and 4 belong to the
            // setters.
            this.dirtyFlags = 8L;
        }

        V();
    }

    // Applies the pending bindings and clears the dirty flags.
    @Override
    public final void Q() {
        long dirty;
        String strCategory;
        String strDetails;
        String strTitle;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }
        // The three inputs are read once, so every setText call in this pass uses the same
        // snapshot.
        String titleValue = this.title;
        Task itemValue = this.item;
        String descriptionValue = this.description;
        // Mask 9 is bit 1 (title) or bit 8 (initial). For example, after only setTitle, dirty is
        // 1, so titleDirty is 1 while itemDirty (1 & 10) and descriptionDirty (1 & 12) are 0, and
        // only tertiaryText is written.
        long titleDirty = 9 & dirty;
        // Mask 10 is bit 2 (item) or bit 8.
        long itemDirty = dirty & 10;
        if (itemDirty != 0L){
            // A null item yields three null strings, which are still passed to setText, so those
            // views are written with null rather than left unchanged.
            if (itemValue != null) {
                strCategory = itemValue.getCategoryName();
                strTitle = itemValue.getTitle();
                strDetails = itemValue.getDetails();

            } else {
                strCategory = null;
                strDetails = null;
                strTitle = null;
            }
        } else {
            strCategory = null;
            strDetails = null;
            strTitle = null;
        }

        // Mask 12 is bit 4 (description) or bit 8.
        long descriptionDirty = 12 & dirty;

        // Styling runs on the initial pass only, and comes before any text is set in this call.
        if ((dirty & 8L) != 0L) {
            BindingAdapters.applyStyle(this.primaryText, 2);
            BindingAdapters.applyStyle(this.secondaryText, 1);
            BindingAdapters.applyStyle(this.tertiaryText, 2);
            BindingAdapters.applyStyle(this.leftText, 2);
            BindingAdapters.applyStyle(this.rightText, 2);
        }
        // rightText shows the task's own title, which is separate from the title string that goes
        // to tertiaryText.
        if (itemDirty != 0L) {
            BindingAdapters.setText(this.primaryText, strCategory);
            BindingAdapters.setText(this.secondaryText, strDetails);
            BindingAdapters.setText(this.rightText, strTitle);
        }
        if (titleDirty != 0L) {
            BindingAdapters.setText(this.tertiaryText, titleValue);
        }
        if (descriptionDirty != 0L) {
            BindingAdapters.setText(this.leftText, descriptionValue);
        }
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void setDescription(String description) {
        // The value is stored before the bit is set under the lock, so a Q that later takes the
        // lock and sees bit 4 also sees this value.
        this.description = description;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        C();
        V();
    }

    @Override
    public final void setItem(Task item) {
        // Setting the same Task again still marks bit 2, so its fields are read again and
        // rewritten.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        C();
        V();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // Bit 1; the title mask also fires on the initial bit 8.
            this.dirtyFlags |= 1L;
        }

        C();
        V();
    }
}
