/*
 * Gives typed access to the views of a step row (an editable text, two icons, a framed time label
 * and a text label) and inflates that row from R.layout.list_item_step. Several getters are
 * aliases: imageView, imageView3 and frameLayout are each returned by two differently named
 * methods, so adapters using either name work on one view.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;

public abstract class BaseEditBinding extends Y.e_2 {

    public static final int sLayoutId = 0;

    // Views
  public final app.daily_tasks.ui.MyEditText editText;
  public final android.widget.FrameLayout frameLayout;
  public final android.widget.ImageView imageView;
  public final android.widget.ImageView imageView3;
  public final android.widget.TextView label;
  public final android.view.View view3;

  public BaseEditBinding(View view,
      app.daily_tasks.ui.MyEditText editText, android.widget.FrameLayout frameLayout, android.widget.ImageView imageView, android.widget.ImageView imageView3, android.widget.TextView label, android.view.View view3) {
    super(0, view, null);
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.label = label;
    this.view3 = view3;
  }

    /**
     * Passes the list_item_step layout, the caller's parent and the attach flag to Y.e_2.S and
     * returns its result typed as this class.
     */
    public static BaseEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.list_item_step, root, attachToRoot, null);
    }

    /**
     * Same as the three-argument form with a null parent and attachToRoot false.
     */
    public static BaseEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // The views under the names the task sheet's step adapters use.
    /** The step's text. */
    public app.daily_tasks.ui.MyEditText getEdtStep() { return editText; }

    /** The step's check (completion and priority icon). */
    public android.widget.ImageView getImgCompletion() { return imageView; }

    /**
     * Returns the same ImageView as getImgCompletion.
     */
    public android.widget.ImageView getImageFirst() { return imageView; }

    /** The step's delete button. */
    public android.widget.ImageView getImageSecond() { return imageView3; }

    /**
     * Returns the same ImageView as getImageSecond.
     */
    public android.widget.ImageView getTrailingButton() { return imageView3; }

    /** The frame of the step's time label. */
    public android.widget.FrameLayout getFrame() { return frameLayout; }

    /**
     * Returns the same FrameLayout as getFrame.
     */
    public android.widget.FrameLayout getViewTime() { return frameLayout; }

    /** The background of the time label. */
    public android.view.View getDivider() { return view3; }
}
