package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import D1.STask;

/**
 * Holds a text value with an abstract setter and an STask state field without one. The four
 * TextViews are positional, so a swapped pair still compiles.
 */
public abstract class EditableItemBaseBinding extends Y.e_2 {

  public static final int NO_ID = 0;

  protected String text;

  protected STask state;

  public final ConstraintLayout root;

  public final ImageView icon;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  public final TextView extraText;

  public EditableItemBaseBinding(View _root,
      ConstraintLayout root, ImageView icon, TextView primaryText,
      TextView secondaryText, TextView tertiaryText, TextView extraText) {
    super(0, _root, null);
    this.root = root;
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.extraText = extraText;
  }

  public abstract void setText(String text);

  // The space row's task (DetailAdapter)
  public abstract void setState(STask state);

  // With these getters and the fields not public, Kotlin's `binding.x = v` runs the setters (a public field would be
  // written bare, and a recycled row would keep its old text).
  public String getText() { return text; }

  public STask getState() { return state; }

    public static EditableItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.list_item_s_task, root, attachToRoot, null);
    }

    public static EditableItemBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
