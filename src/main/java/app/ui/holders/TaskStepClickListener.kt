/*
 * Routes a tap on one of several row kinds by type. Every type other than 1 and 2 passes a step to
 * the task bottom sheet's view model and then shows a step-deleted snackbar with a cancel action,
 * while 1 and 2 navigate to a bottom sheet. Holder and item are stored untyped and cast in each
 * branch, so type must match their classes: 0 is StepNoteHolder with RStep, 1 StepHolder with
 * RStep, 2 RoutineHolder with RTask, 3 SubStepNoteHolder with SStep, and else SubStepNoteHolderAlt
 * with Step. A mismatch throws ClassCastException at tap time, not at construction.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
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
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import com.google.android.material.snackbar.Snackbar
import D1.SStep
import D1.Step
import snackbar.StepSnackbarAction
import snackbar.StepSnackbarCallback
import util.AppUtils

class TaskStepClickListener(val oldViewHolder: RecyclerView.ViewHolder, val oldIdentifier: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val viewHolder = oldViewHolder as StepNoteHolder
                val listener = viewHolder.onActionListener
                val item = oldIdentifier as RStep
                val taskBottomSheet = listener.sheet as TaskBottomSheet
                // The view model call runs at once, before the snackbar shows, so it does not wait
                // for the cancel window to close.
                taskBottomSheet.taskViewModel.scheduleAlarmAt(item.stepId, item.parentTaskId, true)
                val root = taskBottomSheet.binding.root
                val string = taskBottomSheet.getString(R.string.step_deleted)
                val anchorView = taskBottomSheet.binding.viewSnackbarAnchor
                // Snackbar.make takes a custom duration in milliseconds, so the snackbar stays 5
                // seconds unless dismissed earlier.
                val snack = Snackbar.make(root, string, 5000)
                // Anchoring places the snackbar above the sheet's anchor view instead of at the
                // bottom of root.
                snack.setAnchorView(anchorView)
                val context = root.context
                // The background takes the theme's colorOnBackground, resolved from root's context
                // so it follows the current theme.
                snack.setBackgroundTint(AppUtils.resolveThemeColor(context, com.google.android.material.R.attr.colorOnBackground))
                val sView = snack.view
                // The !! makes a missing Material text or action view throw NullPointerException
                // here instead of skipping the styling.
                val snackTextView = sView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
                snackTextView.setGravity(Gravity.LEFT)
                val contextSnackText = snackTextView.context
                // loadRubikFont gets each view's own context and is applied to both the text and
                // the action button, so they share a typeface.
                snackTextView.setTypeface(AppUtils.loadRubikFont(contextSnackText, 2))
                val contextSnackTextColor = snackTextView.context
                snackTextView.setTextColor(androidx.core.content.ContextCompat.getColor(contextSnackTextColor, R.color.snackbar_text))
                val snackAction = sView.findViewById<Button>(com.google.android.material.R.id.snackbar_action)!!
                val contextSnackAction = snackAction.context
                snackAction.setTypeface(AppUtils.loadRubikFont(contextSnackAction, 2))
                val contextSActionTextColor = snackAction.context
                snackAction.setTextColor(AppUtils.resolveThemeColor(contextSActionTextColor, R.attr.colorPrimary))
                // The callback and the action get the same item as the view model call. This
                // branch pairs callback 1 with action 4; branch 3 uses 2 and 5, and the last
                // branch uses 0 and 3.
                snack.addCallback(StepSnackbarCallback(taskBottomSheet, item, 1))
                snack.setAction(taskBottomSheet.getString(R.string.cancel), StepSnackbarAction(4, taskBottomSheet, item))
                snack.show()
            }
            // Opens the step bottom sheet from stepsFragment through navigateSafely, with no view
            // model call and no snackbar.
            1 -> {
                val viewHolder = oldViewHolder as StepHolder
                val listener = viewHolder.onActionListener
                val item = oldIdentifier as RStep
                val stepId = item.stepId
                val fragment = listener.fragment
                val navController = fragment.findNavController()
                val dailyTaskId = fragment.searchViewModel.parentTaskId
                val category = fragment.searchViewModel.taskType
                val position = listener.position
                // No date is passed, so the sheet opens with a null date, where
                // StepActionClickListener passes the row's date. The parent task id and type come
                // from the fragment's searchViewModel at tap time.
                UiExtensions.navigateSafely(navController, R.id.stepsFragment, StepBottomSheetArgs(stepId, dailyTaskId, null, category, position))
            }
            2 -> {
                val viewHolder = oldViewHolder as RoutineHolder
                val item = oldIdentifier as RTask
                val start = item.taskId
                val listener = viewHolder.onActionListener
                val fragment = listener.fragment
                // The RoutinesFragment cast throws if the listener's fragment is another type. Its
                // result is the controller that navigateSafely uses.
                val navController = u3.e_2.r(fragment as RoutinesFragment)
                val timeFormat = listener.timeFormat
                val end = listener.routineTaskId
                // The listener's routineTaskId goes first and the tapped task's taskId second,
                // with the listener's timeFormat last.
                UiExtensions.navigateSafely(navController, R.id.routinesFragment, ActionRoutinesFragmentToTaskBottomSheet(end, start, timeFormat))
            }
            3 -> {
                val viewHolder = oldViewHolder as SubStepNoteHolder
                val listener = viewHolder.onActionListener
                val item = oldIdentifier as SStep
                val taskBottomSheet = listener.sheet as TaskBottomSheet
                // Sub-steps use cancelAlarm here, where the RStep branch uses scheduleAlarmAt,
                // with the same step and parent ids and true.
                taskBottomSheet.taskViewModel.cancelAlarm(item.stepId, item.parentTaskId, true)
                val root = taskBottomSheet.binding.root
                val string = taskBottomSheet.getString(R.string.step_deleted)
                val anchorView = taskBottomSheet.binding.viewSnackbarAnchor
                // The snackbar below is built the same way as in branch 0; only the view model
                // call and the callback and action codes differ. Styling changes must therefore be
                // made in all three branches.
                val snack = Snackbar.make(root, string, 5000)
                snack.setAnchorView(anchorView)
                val context = root.context
                snack.setBackgroundTint(AppUtils.resolveThemeColor(context, com.google.android.material.R.attr.colorOnBackground))
                val sView = snack.view
                val snackTextView = sView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
                snackTextView.setGravity(Gravity.LEFT)
                val contextSnackText = snackTextView.context
                snackTextView.setTypeface(AppUtils.loadRubikFont(contextSnackText, 2))
                val contextSnackTextColor = snackTextView.context
                snackTextView.setTextColor(androidx.core.content.ContextCompat.getColor(contextSnackTextColor, R.color.snackbar_text))
                val snackAction = sView.findViewById<Button>(com.google.android.material.R.id.snackbar_action)!!
                val contextSnackAction = snackAction.context
                snackAction.setTypeface(AppUtils.loadRubikFont(contextSnackAction, 2))
                val contextSActionTextColor = snackAction.context
                snackAction.setTextColor(AppUtils.resolveThemeColor(contextSActionTextColor, R.attr.colorPrimary))
                snack.addCallback(StepSnackbarCallback(taskBottomSheet, item, 2))
                snack.setAction(taskBottomSheet.getString(R.string.cancel), StepSnackbarAction(5, taskBottomSheet, item))
                snack.show()
            }
            else -> {
                val viewHolder = oldViewHolder as SubStepNoteHolderAlt
                val listener = viewHolder.onActionListener
                val item = oldIdentifier as Step
                val taskBottomSheet = listener.sheet as TaskBottomSheet
                // Here the whole Step goes to runStep with true, not separate ids.
                taskBottomSheet.taskViewModel.runStep(item, true)
                val root = taskBottomSheet.binding.root
                val string = taskBottomSheet.getString(R.string.step_deleted)
                val anchorView = taskBottomSheet.binding.viewSnackbarAnchor
                val snack = Snackbar.make(root, string, 5000)
                snack.setAnchorView(anchorView)
                val context = root.context
                snack.setBackgroundTint(AppUtils.resolveThemeColor(context, com.google.android.material.R.attr.colorOnBackground))
                val sView = snack.view
                val snackTextView = sView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
                snackTextView.setGravity(Gravity.LEFT)
                val contextSnackText = snackTextView.context
                snackTextView.setTypeface(AppUtils.loadRubikFont(contextSnackText, 2))
                val contextSnackTextColor = snackTextView.context
                snackTextView.setTextColor(androidx.core.content.ContextCompat.getColor(contextSnackTextColor, R.color.snackbar_text))
                val snackAction = sView.findViewById<Button>(com.google.android.material.R.id.snackbar_action)!!
                val contextSnackAction = snackAction.context
                snackAction.setTypeface(AppUtils.loadRubikFont(contextSnackAction, 2))
                val contextSActionTextColor = snackAction.context
                snackAction.setTextColor(AppUtils.resolveThemeColor(contextSActionTextColor, R.attr.colorPrimary))
                snack.addCallback(StepSnackbarCallback(taskBottomSheet, item, 0))
                snack.setAction(taskBottomSheet.getString(R.string.cancel), StepSnackbarAction(3, taskBottomSheet, item))
                snack.show()
            }
        }
    }
}
