/*
 * Holds two text inputs, five icons, a list and a text view, and both inflate overloads return
 * what e_2.S gives for R.layout.bottom_sheet_new_task. The constructor names its icon parameters
 * buttonOne to buttonFive and stores them as iconOne to iconFive in the same order. Only four
 * getters exist, so iconTwo, iconFour, iconFive, itemList and emptyText are reached through their
 * fields.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.daily_tasks.ui.MyEditText;

import Y.e_2;

public abstract class FragmentEditorBaseBinding extends e_2  {
    public static final int LOCAL_FIELD_COUNT;
    public final MyEditText primaryInput;
    public final MyEditText secondaryInput;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final RecyclerView itemList;
    public final TextView emptyText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public FragmentEditorBaseBinding(View root, MyEditText primaryInput, MyEditText secondaryInput, ImageView buttonOne, ImageView buttonTwo, ImageView buttonThree, ImageView buttonFour, ImageView buttonFive, RecyclerView itemList, TextView emptyText) {
        super(0, root, null);
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
        this.iconOne = buttonOne;
        this.iconTwo = buttonTwo;
        this.iconThree = buttonThree;
        this.iconFour = buttonFour;
        this.iconFive = buttonFive;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    public static FragmentEditorBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.bottom_sheet_new_task, root, attachToRoot, null);
    }

    /**
     * Uses no parent and attachToRoot false.
     */
    public static FragmentEditorBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // The views under the names the new-task sheet and its listeners use.
    public MyEditText getEdtTitle() {
        return primaryInput;
    }

    public MyEditText getEdtDetails() {
        return secondaryInput;
    }

    /**
     * Returns iconOne, the first icon parameter.
     */
    public ImageView getImgCategory() {
        return iconOne;
    }

    /**
     * Returns iconThree, the third icon parameter, not the second.
     */
    public ImageView getImgPriority() {
        return iconThree;
    }
}
