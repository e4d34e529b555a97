/*
 * Holds the eight views of the list_item_app_widget_preview layout in final public fields that a
 * subclass constructor sets once: a ConstraintLayout, four ImageViews, two TextViews and a
 * separator View. The static inflate methods get an instance for that layout through Y.e_2.S.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingBase;

public abstract class AbstractItemBinding extends BindingBase {

    public static final int NO_ID = 0;
    @NonNull
    public final ImageView fourthImage;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    /**
     * rootLayout comes right after the root view, ahead of the four images, which differs from the
     * field order. Subclasses pass the views by position, so two ImageViews given in the wrong
     * order still compile and trade places without any error.
     */
    public AbstractItemBinding(View _root, ConstraintLayout rootLayout,
                                  ImageView fourthImage, ImageView firstImage, ImageView secondImage,
                                  ImageView thirdImage, TextView subtitleView, TextView titleView,
                                  View separatorView) {
        super(0, _root, null);
        this.rootLayout = rootLayout;
        this.fourthImage = fourthImage;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.separatorView = separatorView;
    }

    public static AbstractItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.list_item_app_widget_preview, root, attachToRoot, null);
    }

    /**
     * Shorthand for the three-argument form, with a null parent and attachToRoot false.
     */
    public static AbstractItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
