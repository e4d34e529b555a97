package app.ui.holders

import J0.u0_2
import app.daily_tasks.actions.ActionRoutinesFragmentToTaskBottomSheet
import app.daily_tasks.actions.StepBottomSheetArgs
import app.daily_tasks.ui.fragments.RoutinesFragment
import D1.RTask
import android.view.View
import androidx.navigation.fragment.findNavController
import app.daily_tasks.R
import app.ui.adapters.BaseViewHolder
import extensions.UiExtensions
import D1.RStep

/**
 * Each type fixes which holder and item classes are cast: 1 uses StepHolder with RStep, 2 RoutineHolder with
 * RTask. A mismatched pair throws ClassCastException on click. The types whose screens are not in the build yet wait in
 * src/pending/java (same path).
 */
class TaskStepClickListener(val oldViewHolder: u0_2, val oldIdentifier: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            1 -> {
                val viewHolder = oldViewHolder as StepHolder
                val listener = viewHolder.onActionListener
                val item = oldIdentifier as RStep
                val stepId = item.stepId
                val fragment = listener.fragment
                // Unlike StepActionClickListener, this branch passes a null date. The parent id
                // and task type are read from searchViewModel at click time.
                val navController = fragment.findNavController()
                val dailyTaskId = fragment.searchViewModel.parentTaskId
                val category = fragment.searchViewModel.taskType
                val position = listener.position
                UiExtensions.navigateSafely(navController, R.id.stepsFragment, StepBottomSheetArgs(stepId, dailyTaskId, null, category, position))
            }
            2 -> {
                val viewHolder = oldViewHolder as RoutineHolder
                val item = oldIdentifier as RTask
                val start = item.taskId
                val listener = viewHolder.onActionListener
                val fragment = listener.fragment
                // The listener's fragment must be a RoutinesFragment, or this cast throws.
                val navController = u3.e_2.r(fragment as RoutinesFragment)
                val timeFormat = listener.timeFormat
                val end = listener.routineTaskId
                // Argument order is routineTaskId first, then the item's taskId, then timeFormat.
                UiExtensions.navigateSafely(navController, R.id.routinesFragment, ActionRoutinesFragmentToTaskBottomSheet(end, start, timeFormat))
            }
        }
    }
}
