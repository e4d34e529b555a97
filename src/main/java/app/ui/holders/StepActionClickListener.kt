/*
 * Handles taps on a step row. Type 0 flips the step's completion through the steps view model, and
 * any other type opens the step bottom sheet for that step and date. The step is fixed when the
 * listener is built, so a rebound row needs a new listener.
 */
package app.ui.holders

import app.daily_tasks.actions.StepBottomSheetArgs
import app.ads.AdTriggerRetry
import android.view.View
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import extensions.UiExtensions
import D1.Step
import androidx.navigation.fragment.findNavController

class StepActionClickListener(
    val oldViewHolder: StepDateHolder,
    val oldIdentifier: Step,
    val type: Int
    ) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type) {
            0-> {
                val viewHolder = oldViewHolder
                val listener = viewHolder.onActionListener
                val item = oldIdentifier
                val stepsFragment = listener.fragment
                val stepsViewModel = stepsFragment.stepsViewModel
                // Passes the negated flag, so a done step is marked undone and an undone step is
                // marked done.
                stepsViewModel.scheduleRange(!item.completed,item.date,item.stepId,item.parentTaskId)
                if (!item.completed) {
                    val host = stepsFragment.activity
                    // The safe cast skips the interstitial when the fragment has no activity or
                    // its host is not MainActivity. It is only tried when marking a step done.
                    val activity = host as? MainActivity
                    activity?.maybeShowInterstitial(AdTriggerRetry)
                }
            }
            else-> {
                val viewHolder = oldViewHolder
                val listener = viewHolder.onActionListener
                val item = oldIdentifier
                val stepId = item.stepId
                val date = item.date
                val fragment = listener.fragment
                val navController = fragment.findNavController()
                val dailyTaskId = fragment.searchViewModel.parentTaskId
                val category = fragment.searchViewModel.taskType
                val position = listener.position
                UiExtensions.navigateSafely(navController, R.id.stepsFragment, StepBottomSheetArgs(stepId, dailyTaskId, date, category, position))
            }
        }
    }
}
