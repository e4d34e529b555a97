/*
 * Abstract holder for nine views: two images, a scroll area, four labels, a divider and a
 * ViewPager2. Each one is a public final field set only in the constructor, which takes them in
 * the order they are declared. It has no flags or rebinding of its own, and a subclass supplies
 * the views and any updates.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import Y.e_2;

public abstract class ImageScrollBindingBase extends e_2 {
    public static final int NONE = 0;

    /**
     * primaryImage and secondaryImage are filled in whatever order the subclass passes them, so
     * the field names say nothing about where the images sit in the layout.
     */
    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public final ScrollView contentScroll;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    public final View divider;

    public final ViewPager2 viewPager;

    public ImageScrollBindingBase(View _root, ImageView primaryImage, ImageView secondaryImage,
            ScrollView contentScroll, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
            View divider, ViewPager2 viewPager
    ) {
        super(0, _root, null);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.contentScroll = contentScroll;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.divider = divider;
        this.viewPager = viewPager;
    }

}
