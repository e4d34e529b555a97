/*
 * Keeps a guide screen's header in step with a ViewPager2. While a swipe is under way it animates
 * the container's elevation up to 6dp over 150ms, and it animates it back to zero once the pager
 * settles. On each page selection it sets the three text views to that page's strings. The
 * elevation flag is a BooleanRef passed in by the caller, so the caller shares that state with
 * this listener.
 */
package app.daily_tasks.actions

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.viewpager2.widget.ViewPager2
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.GuideFragment
import app.daily_tasks.util.AppUtils
import kotlin.jvm.internal.Ref

class GuidePageChangeListener(
    val reversed: Boolean,
    val fragment: GuideFragment,
    val elevated: Ref.BooleanRef
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        fragment.binding.container?.let { container ->
            if (positionOffset > 0 && !elevated.element) {
                elevated.element = true
                ObjectAnimator.ofFloat(container, "elevation", 0f, AppUtils.dpToPx(fragment.requireContext(), 6).toFloat()).apply {
                    duration = 150L
                    interpolator = LinearInterpolator()
                }.start()
            }
            // An offset of exactly zero means the pager has come to rest on a page.
            if (positionOffset == 0f && elevated.element) {
                elevated.element = false
                ObjectAnimator.ofFloat(container, "elevation", AppUtils.dpToPx(fragment.requireContext(), 6).toFloat(), 0f).apply {
                    duration = 150L
                    interpolator = LinearInterpolator()
                }.start()
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // When reversed, position 0 shows the tasks strings. Otherwise every position moves up by
        // one: position 0 shows the first "ways to add" set, and position 2 becomes 3, which is
        // ways_to_add_3. Position 3 becomes 4, which matches no branch, so the texts stay as they
        // were.
        val effectivePosition = if (reversed) position else position + 1
        fragment.binding.run {
            when (effectivePosition) {
                0 -> {
                    tertiaryText.text = fragment.getString(R.string.tasks)
                    secondaryText.text = fragment.getString(R.string.tasks_guide_2)
                    primaryText.text = fragment.getString(R.string.tasks_guide_1)
                }
                1 -> {
                    tertiaryText.text = fragment.getString(R.string.ways_to_add_tasks)
                    secondaryText.text = fragment.getString(R.string.notice_1)
                    primaryText.text = fragment.getString(R.string.ways_to_add_1)
                }
                2 -> {
                    tertiaryText.text = fragment.getString(R.string.ways_to_add_tasks)
                    secondaryText.text = fragment.getString(R.string.notice_2)
                    primaryText.text = fragment.getString(R.string.ways_to_add_2)
                }
                3 -> {
                    tertiaryText.text = fragment.getString(R.string.ways_to_add_tasks)
                    secondaryText.text = fragment.getString(R.string.notice_3)
                    primaryText.text = fragment.getString(R.string.ways_to_add_3)
                }
            }
        }
    }
}
