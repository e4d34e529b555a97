/*
 * Abstract holder for the chip item's icon, container and label, each a final field assigned once
 * in the constructor. Callers can also reach label through getTxtChip.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import Y.e_2;

public abstract class IconLabelBindingBase extends e_2 {
    public static final int NONE = 0;

    public final ImageView icon;

    public final LinearLayout container;

    public final TextView label;

    public IconLabelBindingBase(View _root, ImageView icon, LinearLayout container, TextView label
    ) {
        super(0, _root, null);
        this.icon = icon;
        this.container = container;
        this.label = label;
    }

    // The chip's text under the name the chip list uses.
    public TextView getTxtChip() {
        return label;
    }
}
