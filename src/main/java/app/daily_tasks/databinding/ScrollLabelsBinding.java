/*
 * Binds a screen that has two images, a scroll area with four labels, a divider and a ViewPager2.
 * The constructor casts slots from e_2.U into the fields, clears the tags of the scroll area and
 * labels, and sets bit 1 before calling V(). On that bit, Q() gives all four labels style 2.
 */
package app.daily_tasks.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.daily_tasks.R;

import Y.e_2;

import util.BindingAdapters;

public final class ScrollLabelsBinding extends ImageScrollBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These four views are found by id at slots 5 to 8. The count of 9 covers those slots plus
        // slots 0 to 4, which hold the scroll area and the labels.
        viewIdMap.put(R.id.divider, 5);
        viewIdMap.put(R.id.upper_image, 6);
        viewIdMap.put(R.id.lower_image, 7);
        viewIdMap.put(R.id.pager, 8);
    }

    public long dirtyFlags = -1L;

    public ScrollLabelsBinding(View root) {
        this(root, e_2.U(root, 9, viewIdMap));
    }

    private ScrollLabelsBinding(View root, Object[] bindings) {
        // primaryImage gets slot 7, which is R.id.lower_image, and secondaryImage gets slot 6,
        // which is R.id.upper_image. The labels are also out of order: firstLabel is slot 3,
        // secondLabel is slot 4, thirdLabel is slot 2 and fourthLabel is slot 1.
        super(
                root, (ImageView) bindings[7], (ImageView) bindings[6], (ScrollView) bindings[0], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1],
                (View) bindings[5], (ViewPager2) bindings[8]
        );
        // Only the scroll area and the labels have their tags cleared. The views found by id keep
        // their tags.
        contentScroll.setTag(null);
        firstLabel.setTag(null);
        secondLabel.setTag(null);
        thirdLabel.setTag(null);
        fourthLabel.setTag(null);
        X(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        V();
    }

    @Override
    public final boolean R() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void Q() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            BindingAdapters.applyStyle(firstLabel, 2);
            BindingAdapters.applyStyle(secondLabel, 2);
            BindingAdapters.applyStyle(thirdLabel, 2);
            BindingAdapters.applyStyle(fourthLabel, 2);
        }
    }

}
