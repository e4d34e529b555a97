/*
 * Holds typed references to the views of a task list screen for TasksBinding to fill: app bar,
 * toolbar, coordinator, editor field, add button, a frame, three images, a custom MyLinearLayout,
 * a plain LinearLayout, a progress indicator, two RecyclerViews and three text views. The
 * constructor copies each argument into its final field and passes only the root view up to e_2.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.daily_tasks.ui.MyEditText;
import app.daily_tasks.ui.MyLinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import Y.e_2;

public abstract class BaseTasksBinding extends e_2 {
    public static final int DEFAULT_FLAGS = 0;
    public final AppBarLayout appBar;
    public final FloatingActionButton addButton;
    public final CoordinatorLayout coordinator;
    public final MyEditText editText;
    public final FrameLayout frame;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final MyLinearLayout containerLayout;
    public final LinearLayout linearLayout;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerMain;
    public final RecyclerView recyclerSecondary;
    public final MaterialToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * Parameter order differs from the field declarations, with the coordinator and editor before
     * the add button. Callers must follow this order, because several arguments share a type and a
     * swap would still compile.
     */
    public BaseTasksBinding(View view, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, MyEditText myEditText, FloatingActionButton floatingActionButton, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, MyLinearLayout myLinearLayout, LinearLayout linearLayout, CircularProgressIndicator circularProgressIndicator, RecyclerView recyclerView, RecyclerView recyclerView2, MaterialToolbar materialToolbar, TextView textView, TextView textView2, TextView textView3) {
        super(0, view, null);
        this.appBar = appBarLayout;
        this.coordinator = coordinatorLayout;
        this.editText = myEditText;
        this.addButton = floatingActionButton;
        this.frame = frameLayout;
        this.imageFirst = imageView;
        this.imageSecond = imageView2;
        this.imageThird = imageView3;
        // Declared as the custom MyLinearLayout, separate from the plain linearLayout field;
        // TasksBinding fills this one from the headerLayout slot and linearLayout from the
        // footerLayout slot.
        this.containerLayout = myLinearLayout;
        this.linearLayout = linearLayout;
        this.progressIndicator = circularProgressIndicator;
        // TasksBinding takes recyclerMain from the rvList slot and recyclerSecondary from the
        // recyclerView2 slot.
        this.recyclerMain = recyclerView;
        this.recyclerSecondary = recyclerView2;
        this.toolbar = materialToolbar;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.footerText = textView3;
    }
}
