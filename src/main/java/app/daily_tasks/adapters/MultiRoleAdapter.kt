package app.daily_tasks.adapters

import D1.Category
import app.daily_tasks.ui.fragments.NavGesturesFragment
import app.dialogs.IconSelectListener
import java.time.LocalDate
import track.TrackActionListener

/**
 * The app's roles of the first commit's MultiRoleAdapter: the category callbacks of the icon
 * picker dialog. The other kinds (library copies) and the roles whose screens are not in the
 * build yet wait in src/pending/java (same path).
 */
class MultiRoleAdapter(target: Any?, kind: Int) : IconSelectListener, TrackActionListener {
    // Selects which role this instance plays.
    @JvmField
    val kind: Int = kind

    @JvmField
    var target: Any? = target

    override fun add(category: Category) {
        when (this.kind) {
        }
    }

    override fun update(category: Category) {
        when (this.kind) {
        }
    }

    override fun delete(category: Category) {
        when (this.kind) {
        }
    }

    // The navigation-gestures preview's track (TrackActionListener: i = double tap, k = tap, q = step).
    // No action needed.
    override fun onDoubleTap() {
    }

    override fun onSingleTap() {
        val date: LocalDate = LocalDate.now()
        val navGesturesFragment = this.target as NavGesturesFragment
        navGesturesFragment.selectedDate = date
        NavGesturesFragment.onDateSelected(navGesturesFragment, date)
    }

    override fun onStep(dayOffset: Int) {
        val navGesturesFragment = this.target as NavGesturesFragment
        if (dayOffset > 0) {
            val date: LocalDate = navGesturesFragment.selectedDate.plusDays(dayOffset.toLong())
            navGesturesFragment.selectedDate = date
            NavGesturesFragment.onDateSelected(navGesturesFragment, date)
            return
        }
        if (dayOffset < 0) {
            val date: LocalDate = navGesturesFragment.selectedDate.minusDays(-dayOffset.toLong())
            navGesturesFragment.selectedDate = date
            NavGesturesFragment.onDateSelected(navGesturesFragment, date)
        }
    }
}
