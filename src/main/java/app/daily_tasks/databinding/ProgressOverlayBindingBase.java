/*
 * Keeps the indicator and label a subclass passes in, in that parameter order, and forwards 0, the
 * root and null to the Y.e_2 constructor. DEFAULT_VALUE is fixed at 0 in the static block.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressOverlayBindingBase extends Y.e_2 {

    public static final int DEFAULT_VALUE;
    public final CircularProgressIndicator progressIndicator;
    public final TextView labelView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProgressOverlayBindingBase(View root,
            CircularProgressIndicator progressIndicator, TextView labelView) {
        super(0, root, null);
        this.progressIndicator = progressIndicator;
        this.labelView = labelView;
    }
}
