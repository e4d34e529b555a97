package gestures

import app.daily_tasks.databinding.BaseHomeBinding
import app.daily_tasks.ui.fragments.HomeFragment
import java.time.LocalDate

/**
 * The gesture track on home (kind 7): a step moves the selected day by that many days, a tap goes to
 * today, a double tap a week on. Each use is counted by kind for the gestures event.
 */
class TrackActionListener(
    private val binding: BaseHomeBinding,
    private val fragment: HomeFragment,
    private val kind: Int,
    private val logged: Boolean
) : track.TrackActionListener {

    override fun onSingleTap() {
        fragment.gestureValue1++
        fragment.selectDate(LocalDate.now(), false)
        if (!logged && fragment.gestureValue1 + fragment.gestureValue2 + fragment.gestureValue3 == 10) {
            HomeFragment.logGesturesUse(fragment)
        }
    }

    override fun onDoubleTap() {
        fragment.gestureValue2++
        fragment.selectDate(fragment.viewModel.selectedDate.value.plusWeeks(1), false)
        if (!logged && fragment.gestureValue1 + fragment.gestureValue2 + fragment.gestureValue3 == 10) {
            HomeFragment.logGesturesUse(fragment)
        }
    }

    override fun onStep(step: Int) {
        fragment.gestureValue3++
        fragment.selectDate(fragment.viewModel.selectedDate.value.plusDays(step.toLong()), false)
        if (!logged && fragment.gestureValue1 + fragment.gestureValue2 + fragment.gestureValue3 == 10) {
            HomeFragment.logGesturesUse(fragment)
        }
    }
}
