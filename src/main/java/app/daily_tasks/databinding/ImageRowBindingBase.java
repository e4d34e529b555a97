package app.daily_tasks.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import Y.e_2;

/**
 * Row base with an icon and a container. The text lives in title and subtitle until a subclass
 * applies it.
 */
public abstract class ImageRowBindingBase extends e_2 {
    public static final int NONE = 0;
    protected String title;
    protected String subtitle;
    public final ImageView icon;
    public final LinearLayout container;

    public ImageRowBindingBase(View _root, ImageView icon, LinearLayout container) {
        super(0, _root, null);
        this.icon = icon;
        this.container = container;
    }

    /**
     * Implementations store the value and mark it dirty.
     */
    public abstract void setTitle(String value);

    public abstract void setSubtitle(String value);

    // With these getters and the fields not public, Kotlin's `binding.title = x` runs the setters (a
    // public field would be written bare, and a recycled row would keep its old text).
    public String getTitle() { return title; }

    public String getSubtitle() { return subtitle; }

}
