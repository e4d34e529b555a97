/*
 * Abstract base for the row bound to list_item_r_task. It keeps the root layout, an icon and six
 * text views as final fields, plus title, subtitle and footer strings and an RTask value that a
 * subclass turns into view text. Subclasses implement the three setters, and the getters only
 * return the stored fields. The inflate overloads pass the layout id to S, the one-argument form
 * with a null parent and false.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import D1.RTask;

public abstract class ItemDetailBaseBinding extends Y.e_2 {

  public static final int NO_ID = 0;

  protected String title;

  protected String subtitle;

  protected String footer;

  /**
   * Unlike the three strings, data is public and has no setter here; ItemDetailBinding reads it
   * directly in Q.
   */
  public RTask data;

  public final ConstraintLayout root;

  public final ImageView icon;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  public final TextView extraText;

  public final TextView footerText;

  public final TextView trailerText;

  public ItemDetailBaseBinding(View _root,
      ConstraintLayout root, ImageView icon, TextView primaryText,
      TextView secondaryText, TextView tertiaryText, TextView extraText,
      TextView footerText, TextView trailerText) {
    // Every view field is final and assigned once here, so a binding keeps the views it was built
    // with for its whole life.
    super(0, _root, null);
    this.root = root;
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.extraText = extraText;
    this.footerText = footerText;
    this.trailerText = trailerText;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public abstract void setFooter(String footer);

  // With these getters and the fields not public, Kotlin's `binding.x = v` runs the setters (a public field would be
  // written bare, and a recycled row would keep its old text).
  public String getTitle() { return title; }

  public String getSubtitle() { return subtitle; }

  public String getFooter() { return footer; }

    public static ItemDetailBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.list_item_r_task, root, attachToRoot, null);
    }

    public static ItemDetailBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
