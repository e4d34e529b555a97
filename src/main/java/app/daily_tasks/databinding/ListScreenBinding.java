/*
 * Abstract base for the screen bound to fragment_explorer. It holds thirteen views of that screen
 * as final fields, each set once in the constructor. It keeps no mask and has no Q of its own: a
 * subclass such as TaskListBinding picks each view from its slots and passes it here. The inflate
 * overloads pass the layout id to S, the shorter one with a null parent and false.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.daily_tasks.ui.MyAppBarLayout;
import app.daily_tasks.ui.MyEditText;
import app.daily_tasks.ui.MyLinearLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ListScreenBinding extends Y.e_2 {

  public static final int NO_ID = 0;

  public final MyAppBarLayout appBar;

  public final CoordinatorLayout coordinator;

  public final MyEditText searchInput;

  public final ExtendedFloatingActionButton fab;

  public final FrameLayout container;

  public final ImageView imageStart;

  public final ImageView imageEnd;

  public final MyLinearLayout contentLayout;

  public final LinearLayout bottomBar;

  public final CircularProgressIndicator progress;

  public final RecyclerView list;

  public final TextView titleView;

  public final TextView subtitleView;

  public ListScreenBinding(View _root,
      MyAppBarLayout appBar, CoordinatorLayout coordinator,
      MyEditText searchInput, ExtendedFloatingActionButton fab,
      FrameLayout container, ImageView imageStart, ImageView imageEnd,
      MyLinearLayout contentLayout, LinearLayout bottomBar,
      CircularProgressIndicator progress, RecyclerView list, TextView titleView,
      TextView subtitleView) {
    // Argument order is the only link between a slot and a field. Passing two views of the same
    // type in swapped positions, such as imageStart and imageEnd, still compiles but binds the
    // wrong view.
    super(0, _root, null);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.searchInput = searchInput;
    this.fab = fab;
    this.container = container;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.contentLayout = contentLayout;
    this.bottomBar = bottomBar;
    this.progress = progress;
    this.list = list;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.fragment_explorer, root, attachToRoot, null);
    }

    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
