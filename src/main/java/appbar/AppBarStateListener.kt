package appbar

import android.view.View
import app.daily_tasks.databinding.BaseHomeBinding
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.collapsedTitle
import app.daily_tasks.ui.fragments.textDate
import app.ui.touch.StateChangeListener
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Follows home's app bar: once it has scrolled [collapseHeight] px or to its end, the date labels
 * give way to the collapsed title, and back.
 */
class AppBarStateListener(
    private val binding: BaseHomeBinding,
    private val collapseHeight: Int,
    private val fragment: HomeFragment
) : StateChangeListener, AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsed = abs(verticalOffset) >= minOf(collapseHeight, appBarLayout.totalScrollRange) && verticalOffset != 0
        if (collapsed == fragment.labelsHidden) return
        fragment.labelsHidden = collapsed
        binding.collapsedTitle.visibility = View.VISIBLE
        // Home has one label fade, which a second start would cancel: the label that goes is hidden at once.
        (if (collapsed) binding.textDate else binding.collapsedTitle).alpha = 0F
        HomeFragment.animateTextAlpha(fragment, if (collapsed) binding.collapsedTitle else binding.textDate, true)
    }
}
