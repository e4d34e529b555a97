/*
 * Gives an editor screen typed access to its app bar, coordinator, scroll container, toolbar,
 * editor field and add button, and builds itself from the fragment_share layout. Both inflate
 * overloads route through e_2.S with that layout id; the one-argument form supplies a null parent
 * and false for attaching.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.daily_tasks.ui.MyEditText;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import Y.e_2;

public abstract class BaseEditorBinding extends e_2 {
    public static final int DEFAULT_FLAGS = 0;
    public final AppBarLayout appBar;
    public final FloatingActionButton addButton;
    public final CoordinatorLayout coordinator;
    public final MyEditText editText;
    public final NestedScrollView scrollContainer;
    public final MaterialToolbar toolbar;

    /**
     * Parameter order differs from field order: the editor and coordinator come before the add
     * button here, though addButton is declared first.
     */
    public BaseEditorBinding(View view, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, MyEditText myEditText, FloatingActionButton floatingActionButton, NestedScrollView nestedScrollView, MaterialToolbar materialToolbar) {
        super(0, view, null);
        this.appBar = appBarLayout;
        this.coordinator = coordinatorLayout;
        this.editText = myEditText;
        this.addButton = floatingActionButton;
        this.scrollContainer = nestedScrollView;
        this.toolbar = materialToolbar;
    }

    /** The editor under the name the share screen reads it by. */
    public MyEditText getEdtText() {
        // Returns the editText field itself, so work done through either name reaches the same
        // view.
        return editText;
    }

    public static BaseEditorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout id is fixed to fragment_share whatever the caller passes; only the parent and
        // the attach flag vary.
        return Y.e_2.S(inflater, R.layout.fragment_share, root, attachToRoot, null);
    }

    public static BaseEditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
