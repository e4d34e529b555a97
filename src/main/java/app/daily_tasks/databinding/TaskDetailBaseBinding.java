package app.daily_tasks.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import D1.RTask;

/**
 * Holds the views of a task detail row plus three values. title and subtitle have abstract
 * setters; data has none and is a plain public field.
 */
public abstract class TaskDetailBaseBinding extends Y.e_2 {

  public static final int NO_ID = 0;

  protected String title;

  protected String subtitle;

  /**
   * When this is null, TaskDetailBinding sets the three texts it feeds to null.
   */
  public RTask data;

  public final ConstraintLayout root;

  public final ImageView icon;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  public final TextView extraText;

  public final TextView footerText;

  public TaskDetailBaseBinding(View _root,
      ConstraintLayout root, ImageView icon, TextView primaryText,
      TextView secondaryText, TextView tertiaryText, TextView extraText,
      TextView footerText) {
    super(0, _root, null);
    this.root = root;
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.extraText = extraText;
    this.footerText = footerText;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  // With these getters and the fields not public, Kotlin's `binding.x = v` runs the setters (a public field would be
  // written bare, and a recycled row would keep its old text).
  public String getTitle() { return title; }

  public String getSubtitle() { return subtitle; }

}
