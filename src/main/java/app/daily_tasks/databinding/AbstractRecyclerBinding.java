/*
 * Holds the three views of the bottom_sheet_task layout in final public fields that a subclass
 * sets once: a FrameLayout container, a RecyclerView and a divider View. inflate creates an
 * instance through Y.e_2.S. The two getters let the task sheet reach the container and the divider
 * under its own names.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingBase;

public abstract class AbstractRecyclerBinding extends BindingBase {

    public static final int NO_ID = 0;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The arguments run container, recyclerView, divider. The coordinator subclass fills them from
     * slots 2, 1 and 3 of its mapped view array.
     */
    public AbstractRecyclerBinding(View _root, FrameLayout container,
                                      RecyclerView recyclerView, View divider) {
        super(0, _root, null);
        this.container = container;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    public static AbstractRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.bottom_sheet_task, root, attachToRoot, null);
    }

    public static AbstractRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // The task sheet's names for the container (its coverage frame, sized to the peek
    // height) and the view its snackbars sit above.
    public FrameLayout getFrameCoverage() {
        return container;
    }

    public View getViewSnackbarAnchor() {
        return divider;
    }
}
