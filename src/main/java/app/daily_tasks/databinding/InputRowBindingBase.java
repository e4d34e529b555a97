/*
 * Holds the edit field and two icons of the new-step list item, set once from the constructor. The
 * inflate overloads ask Y.e_2.S for R.layout.list_item_new_step; the one-argument form passes a
 * null parent and attachToRoot false. getEdtStep and getImgCompletion give callers fixed names for
 * inputField and iconView1, so those callers depend on which field each getter returns.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.ImageView;

import app.daily_tasks.ui.MyEditText;

public abstract class InputRowBindingBase extends Y.e_2 {

    public static final int DEFAULT_VALUE;
    public final MyEditText inputField;
    public final ImageView iconView1;
    public final ImageView iconView2;

    static {
        DEFAULT_VALUE = 0;
    }

    public InputRowBindingBase(View root, MyEditText inputField,
            ImageView iconView1, ImageView iconView2) {
        super(0, root, null);
        this.inputField = inputField;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
    }

    public static InputRowBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.list_item_new_step, root, attachToRoot, null);
    }

    public static InputRowBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // The entry row's priority icon under the name ImageToggleViewHolder uses.
    public ImageView getImgCompletion() { return iconView1; }

    public MyEditText getEdtStep() { return inputField; }
}
