/*
 * Each click moves a guide ViewPager2 forward by one page, and once the pager stands on its final
 * index the click asks the guide fragment to finish instead.
 */
package app.daily_tasks.actions;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.daily_tasks.ui.fragments.GuideFragment;

public final class GuideNextClickListener implements View.OnClickListener {
    public final ViewPager2 viewPager;
    public final boolean isLast;
    public final GuideFragment this$0;

    public GuideNextClickListener(ViewPager2 viewPager2, boolean isLast, GuideFragment guideFragment) {
        this.viewPager = viewPager2;
        this.isLast = isLast;
        this.this$0 = guideFragment;
    }

    @Override
    public final void onClick(View view) {
        ViewPager2 viewPager2 = this.viewPager;
        int currentItem = viewPager2.getCurrentItem();
        boolean last = this.isLast;
        // The flag picks the final index: 3 when it is set, else 2. With the flag false, a click
        // on page 1 moves to page 2, and a click on page 2 finishes the guide.
        if (currentItem != (last ? 3 : 2)) {
            viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
        } else {
            GuideFragment guideFragment = this.this$0;
            // On the last page the guide ends instead of paging further.
            guideFragment.finishGuide();
        }
    }
}
