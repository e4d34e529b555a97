/*
 * Holds typed references to the views of R.layout.list_item_task_details: two MyEditText fields,
 * seven ImageViews, a RecyclerView, a counter TextView and a divider, all set once in the
 * constructor. EditorBindingImpl supplies them from its slot array, and the inflate overloads go
 * through Y.e_2.S with that layout. The two getters return existing fields under other names and
 * hold no state of their own.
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

public abstract class EditorBinding extends e_2 {

    public static final int DEFAULT_VALUE = 0;
    public final MyEditText detailsInput;
    public final MyEditText titleInput;
    public final ImageView boldButton;
    public final ImageView italicButton;
    public final ImageView underlineButton;
    public final ImageView listButton;
    public final ImageView linkButton;
    public final ImageView imageButton;
    public final ImageView undoButton;
    public final RecyclerView suggestionList;
    public final TextView counterText;
    public final View dividerView;

    /**
     * The arguments must follow this order exactly. The seven ImageViews share a type, so swapping
     * two of them in EditorBindingImpl's super call would compile but wire the wrong button to a
     * field.
     */
    public EditorBinding(View _root, MyEditText detailsInput, MyEditText titleInput, ImageView boldButton, ImageView italicButton, ImageView underlineButton, ImageView listButton, ImageView linkButton, ImageView imageButton, ImageView undoButton, RecyclerView suggestionList, TextView counterText, View dividerView) {
        super(0, _root, null);
        this.detailsInput = detailsInput;
        this.titleInput = titleInput;
        this.boldButton = boldButton;
        this.italicButton = italicButton;
        this.underlineButton = underlineButton;
        this.listButton = listButton;
        this.linkButton = linkButton;
        this.imageButton = imageButton;
        this.undoButton = undoButton;
        this.suggestionList = suggestionList;
        this.counterText = counterText;
        this.dividerView = dividerView;
    }

    public static EditorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.list_item_task_details, root, attachToRoot, null);
    }

    public static EditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // The row's menu button under the name the editor's holder wires it by.
    public ImageView getMenuButton() {
        // In EditorBindingImpl, listButton is slot 9, which viewIdMap ties to R.id.buttonThree, so
        // that id is the view this getter hands out.
        return listButton;
    }

    /** The title field (the one with the Done key), under the name the IME listener reads it by. */
    public app.daily_tasks.ui.MyEditText getEdtTitle() {
        // titleInput is one of the four views whose tag EditorBindingImpl clears, and one of the
        // three that its Q styles.
        return titleInput;
    }
}
