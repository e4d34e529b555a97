package home

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import app.daily_tasks.R
import app.daily_tasks.actions.HomeFragmentSupplier
import app.daily_tasks.databinding.BaseHomeBinding
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.appBarLayout
import app.daily_tasks.ui.fragments.bottomAppBar
import app.daily_tasks.ui.fragments.fabAdd
import app.daily_tasks.ui.fragments.setCollapsed
import app.daily_tasks.ui.fragments.setCradleShape
import app.daily_tasks.ui.fragments.trackView
import android.graphics.Rect
import android.graphics.RectF
import com.google.android.material.floatingactionbutton.FloatingActionButton
import shape.CradleShape
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The home fragment's marker on the fragment component (its injector). */
interface HomeFragmentInjector

/** Opens a task from home (weekStart, taskId, timeFormat). */
typealias OpenTaskDirections = app.daily_tasks.actions.ActionHomeFragmentToTaskBottomSheet

/** Home callbacks without arguments: 1 reloads the month's marks, 2 (the progress row) goes to today. */
class HomeCallback(private val fragment: HomeFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            1 -> fragment.loadMonth()
            2 -> fragment.selectDate(LocalDate.now(), false)
        }
        return Unit
    }
}

/** Home callbacks with an item (kind 0, a day tapped in the month pager): HomeFragmentConsumer. */
typealias HomeItemCallback = app.daily_tasks.actions.HomeFragmentConsumer

/**
 * Home's clicks: 0 the header collapses/expands the calendar, 1 the FAB adds a task for the selected day,
 * 2 the collapsed title and 5 the date go to today, 3/4 the arrows go a month back/forward.
 */
class HomeClickListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.labelsHidden = !fragment.labelsHidden
                fragment.binding.appBarLayout.setCollapsed(fragment.labelsHidden, true, true)
            }
            1 -> {
                val nav = fragment.findNavController()
                val date = fragment.viewModel.selectedDate.value.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                if (nav.currentDestination?.id == R.id.homeFragment) {
                    nav.navigate(R.id.action_global_taskFragment, Bundle().apply {
                        putString("date", date)
                        putInt("taskType", 1)
                        putInt("weekStart", fragment.viewModel.settings.weekStart())
                        putInt("timeFormat", fragment.viewModel.settings.timeFormat())
                    })
                }
            }
            3 -> fragment.shiftMonth(false)
            4 -> fragment.shiftMonth(true)
            else -> fragment.selectDate(LocalDate.now(), false)
        }
    }
}

/** The bottom bar's menu (items named by the actions they take) and the content's system-bar insets. */
class HomeViewListener(private val fragment: HomeFragment) : Toolbar.OnMenuItemClickListener, OnApplyWindowInsetsListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val nav = fragment.findNavController()
        if (nav.currentDestination?.id != R.id.homeFragment) return false
        // The pending routines open for the selected day (HomeFragmentSupplier kind 2 adds the date).
        if (item.itemId == R.id.action_steps_to_journal) HomeFragmentSupplier(fragment, 2).invoke() else nav.navigate(item.itemId)
        return true
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}

/** The day label's animation (kind 1 shows it, kind 0 hides it): DateIndicatorAnimatorListener. */
internal typealias LabelAnimatorListener = app.daily_tasks.actions.DateIndicatorAnimatorListener

/** Cuts the gesture track around the FAB's cradle once both are laid out. */
private fun applyCradle(binding: BaseHomeBinding, mode: Int) {
    val fab = binding.fabAdd
    val rect = Rect()
    fab.getMeasuredContentRect(rect)
    val topEdge = fab.shapeAppearanceModel.topLeftCornerSize.getCornerSize(RectF(rect))
    val bar = binding.bottomAppBar
    binding.trackView.setCradleShape(
        CradleShape(rect.height().toFloat(), topEdge, bar.fabCradleMargin, bar.fabCradleRoundedCornerRadius, bar.cradleVerticalOffset),
        mode
    )
}

/** Waits for the track's layout (the FAB's is done). */
class TrackLayoutListener(private val fab: FloatingActionButton, private val binding: BaseHomeBinding, private val mode: Int) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        v.removeOnLayoutChangeListener(this)
        applyCradle(binding, mode)
    }
}

/** Waits for the FAB's layout, then for the track's: actions/TrackViewLayoutListener. */
typealias FabLayoutListener = app.daily_tasks.actions.TrackViewLayoutListener
