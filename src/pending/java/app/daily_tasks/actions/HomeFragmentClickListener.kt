package app.daily_tasks.actions

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.HomeFragment
import `j$`.time.LocalDate
import `j$`.time.format.DateTimeFormatter
import java.util.Locale

class HomeFragmentClickListener(
    private val fragment: HomeFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.popup?.x()
            }
            1 -> {
                val nav = fragment.findNavController()
                val date = fragment.viewModel.selectedDate.value as LocalDate
                val formatted = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                val weekStart = fragment.weekStart
                val timeFormat = fragment.timeFormat
                if (nav.currentDestination?.id == R.id.steps) {
                    nav.navigate(R.id.action_steps_to_summary, Bundle().apply {
                        putString("date", formatted)
                        putInt("taskType", 1)
                        putInt("weekStart", weekStart)
                        putInt("timeFormat", timeFormat)
                    })
                }
            }
            2 -> {
                fragment.selectDate(LocalDate.now(), false)
            }
            3 -> {
                if (fragment.isExpanded) {
                    fragment.moveExpanded(false)
                } else {
                    fragment.moveCollapsed(false)
                }
            }
            4 -> {
                if (fragment.isExpanded) {
                    fragment.moveExpanded(true)
                } else {
                    fragment.moveCollapsed(true)
                }
            }
            else -> {
                fragment.binding.expandableLayout.setExpanded(!fragment.isExpanded, true, true)
            }
        }
    }
}
