/*
 * Holds the views of R.layout.list_item_task plus three bindable values, a Task item and two
 * strings, that drive their text. The values are written through the abstract setters, which
 * ItemDetailBindingImpl implements by storing the value, marking a dirty bit and calling its own
 * follow-up methods. The getters read the stored fields back. The view fields are final and set
 * once by the constructor from the subclass's slot array.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import Y.e_2;
import D1.Task;

public abstract class ItemDetailBinding2 extends e_2 {

    public static final int DEFAULT_VALUE = 0;
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView leftText;
    public final TextView rightText;
    /**
     * ItemDetailBindingImpl's Q reads this into leftText when bit 4 or bit 8 is set.
     */
    protected String description;
    /**
     * In the subclass's Q this feeds primaryText (category name), secondaryText (details) and
     * rightText (the task's title).
     */
    protected Task item;
    /**
     * In the subclass's Q this is written to tertiaryText.
     */
    protected String title;

    /**
     * Sets the views only; the three bindable values start as null, the Java default.
     */
    public ItemDetailBinding2(View _root, ConstraintLayout rootLayout, ImageView iconImage, TextView primaryText, TextView secondaryText, TextView tertiaryText, TextView leftText, TextView rightText) {
        super(0, _root, null);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public abstract void setDescription(String description);

    /**
     * ItemDetailBindingImpl stores the value and sets bit 2.
     */
    public abstract void setItem(Task item);

    public abstract void setTitle(String title);

    // With these getters and the fields not public, Kotlin's `binding.item = x` (DetailItemAdapter) runs the setters
    // (a public field would be written bare, and a recycled row would keep its old task).
    public String getDescription() { return description; }

    public Task getItem() { return item; }

    public String getTitle() { return title; }

    public static ItemDetailBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.list_item_task, root, attachToRoot, null);
    }

    public static ItemDetailBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
