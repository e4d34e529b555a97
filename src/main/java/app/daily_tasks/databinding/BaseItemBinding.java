/*
 * Holds the views of a step row (a content layout, a drag-symbol image, a title text and a date
 * text) and inflates it from R.layout.list_item_step_2. Three getters return these same views
 * under the names the step rows use, so getTxtTitle and the text field are one view.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;

public abstract class BaseItemBinding extends Y.e_2 {

    public static final int sLayoutId = 0;

    // Views
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  public final android.widget.ImageView dragSymbol;
  public final android.widget.TextView text;
  public final android.widget.TextView textDate;

  public BaseItemBinding(View view,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.ImageView dragSymbol, android.widget.TextView text, android.widget.TextView textDate) {
    super(0, view, null);
    this.contentLayout = contentLayout;
    this.dragSymbol = dragSymbol;
    this.text = text;
    this.textDate = textDate;
  }

    /**
     * Passes list_item_step_2, the parent and the attach flag to Y.e_2.S and returns the result
     * typed as this class.
     */
    public static BaseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.list_item_step_2, root, attachToRoot, null);
    }

    /**
     * Same as the three-argument form with a null parent and attachToRoot false.
     */
    public static BaseItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

  // The step rows' names for these views.
  public android.widget.TextView getTxtTitle() { return text; }
  /**
   * Returns dragSymbol, the row's only ImageView.
   */
  public android.widget.ImageView getImageView() { return dragSymbol; }
  public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() { return contentLayout; }
}
