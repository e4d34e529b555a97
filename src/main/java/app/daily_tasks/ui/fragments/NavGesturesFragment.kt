/*
 * Runs the navigation-gestures settings screen: onViewCreated wires the toolbar, the three option
 * views, the button and the preview track to listener objects that receive this fragment, then
 * applies the saved mode once without animation. Later mode changes come back into selectMode,
 * which slides the preview only when its visibility flips. onDateSelected plays a grow-then-shrink
 * animation on the preview's day label, keeping the running set in the fragment so a new date can
 * end it first.
 */
package app.daily_tasks.ui.fragments

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.actions.FabLayoutChangeListener
import app.daily_tasks.actions.NavAnimatorListener
import app.daily_tasks.actions.NavAnimatorUpdateListener
import app.daily_tasks.actions.NavGesturesBindingClickListener
import app.daily_tasks.actions.NavGesturesModeClickListener
import app.daily_tasks.adapters.MultiRoleAdapter
import app.daily_tasks.databinding.DetailBinding
import app.sync.AlarmViewModel2
import base.BaseFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Navigation gestures: off (1), a track on home's bottom bar with guide lines (2) or without (3), saved as
 * `nav_gestures_mode`, which home's track follows. Modes 2 and 3 slide in a preview of the bar whose track
 * moves a sample day, as home's does.
 */
class NavGesturesFragment : BaseFragment() {
    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: DetailBinding

    @JvmField
    val viewModel: Lazy<AlarmViewModel2> = viewModels()

    /**
     * Starts at 0, which is none of the modes, so the first selectMode always sees the preview as
     * not shown.
     */
    @JvmField
    var gesturesMode = 0

    /** The track's look in the preview: the chosen mode (2 or 3). */
    var trackStyle = 2
    /**
     * Defaults to today; nothing in this class changes it.
     */
    var selectedDate: LocalDate = LocalDate.now()
    private var dateAnimator: AnimatorSet? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Y.e_2.S(inflater, R.layout.fragment_nav_gestures, container, false, null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.setNavigationOnClickListener(NavGesturesModeClickListener(this, 0))
        binding.view4.setOnClickListener(NavGesturesModeClickListener(this, 1))
        binding.view5.setOnClickListener(NavGesturesBindingClickListener(this, binding, 0))
        binding.view6.setOnClickListener(NavGesturesBindingClickListener(this, binding, 1))
        binding.fab.addOnLayoutChangeListener(FabLayoutChangeListener(binding, this))
        binding.trackView.onActionListener = MultiRoleAdapter(this, 20)
        // With no saved value the mode is 1, off.
        val mode = viewModel.value.prefsRepository.prefs.getInt("nav_gestures_mode", 1)
        // The track only takes modes 2 and 3; for off it keeps its own default.
        if (mode != 1) binding.trackView.setParam(mode)
        selectMode(mode, true)
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.logScreenView(-1, "NavGesturesFragment")
    }

    /** Marks [mode]'s option and shows or hides the preview: at once when [initial], else sliding. */
    fun selectMode(mode: Int, initial: Boolean) {
        // Read before gesturesMode is overwritten below, or the comparison would always see the
        // new mode.
        val wasShown = gesturesMode == 2 || gesturesMode == 3
        gesturesMode = mode
        binding.view4.isSelected = mode == 1
        binding.view5.isSelected = mode == 2
        binding.view6.isSelected = mode == 3
        val show = mode != 1
        // Choosing off leaves trackStyle at the last track mode, so the preview slides out with
        // its last look.
        if (show) trackStyle = mode
        if (initial) {
            binding.clPreview.isVisible = show
            binding.clGuide.isVisible = show
        } else if (show != wasShown) {
            // A preview not yet laid out has height 0; the floor keeps a nonzero range. With
            // height 200, showing runs 200 to 0 (kind 0) and hiding 0 to 200 (kind 1).
            val height = binding.clPreview.height.toFloat().coerceAtLeast(1f)
            val kind = if (show) 0 else 1
            ValueAnimator.ofFloat(if (show) height else 0f, if (show) 0f else height).apply {
                duration = 300L
                addUpdateListener(NavAnimatorUpdateListener(this@NavGesturesFragment, kind))
                addListener(NavAnimatorListener(this@NavGesturesFragment, kind))
                start()
            }
        }
    }

    companion object {
        /** Shows the preview's day on its label: it grows in, then goes. */
        @JvmStatic
        fun onDateSelected(fragment: NavGesturesFragment, date: LocalDate) {
            val label = fragment.binding.txtDateIndicator
            label.text = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            // Ending the previous set jumps it to its final values and runs its end listeners
            // before the new set replaces it.
            fragment.dateAnimator?.end()
            fragment.dateAnimator = AnimatorSet().also {
                // The label grows from 0.4 to 1 in 300 ms, waits 500 ms, then shrinks to 0 in 200
                // ms; both steps share update kind 2 but end with kinds 3 and 2.
                val grow = ValueAnimator.ofFloat(0.4f, 1f).apply {
                    duration = 300L
                    addUpdateListener(NavAnimatorUpdateListener(fragment, 2))
                    addListener(NavAnimatorListener(fragment, 3))
                }
                val shrink = ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 200L
                    startDelay = 500L
                    addUpdateListener(NavAnimatorUpdateListener(fragment, 2))
                    addListener(NavAnimatorListener(fragment, 2))
                }
                it.playSequentially(grow, shrink)
                it.start()
            }
            // A label hidden earlier is shown again once the new animation has started.
            if (label.isGone) label.isVisible = true
        }
    }
}
