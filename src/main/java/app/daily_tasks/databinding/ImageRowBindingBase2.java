/*
 * Holds the seven typed views of the image row that a subclass passes in, and forwards 0, the root
 * and null to the Y.e_2 constructor. The four TextView parameters share one type. A call site that
 * swaps two of them still compiles but binds the wrong views.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ImageRowBindingBase2 extends Y.e_2 {

    public static final int DEFAULT_VALUE;
    public final ConstraintLayout container;
    public final View divider;
    public final FrameLayout imageFrame;
    public final TextView hintView;
    public final TextView valueView;
    public final TextView subtitleView;
    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageRowBindingBase2(View root, ConstraintLayout container,
            View divider, FrameLayout imageFrame, TextView hintView, TextView valueView,
            TextView subtitleView, TextView titleView) {
        super(0, root, null);
        this.container = container;
        this.divider = divider;
        this.imageFrame = imageFrame;
        this.hintView = hintView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
