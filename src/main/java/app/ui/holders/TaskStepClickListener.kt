package app.ui.holders

import J0.u0_2
import app.daily_tasks.actions.ActionRoutinesFragmentToTaskBottomSheet
import android.view.View
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.RoutinesFragment
import extensions.UiExtensions
import D1.RTask

/**
 * Each type fixes which holder and item classes are cast. Type 0 uses StepNoteHolder with RStep, 1
 * uses StepHolder with RStep, 2 uses RoutineHolder with RTask, 3 uses SubStepNoteHolder with
 * SStep, and any other value uses SubStepNoteHolderAlt with Step. A mismatched pair throws
 * ClassCastException on click. The types whose screens are not in the build yet wait in
 * src/pending/java (same path).
 */
class TaskStepClickListener(val oldViewHolder: u0_2, val oldIdentifier: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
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
