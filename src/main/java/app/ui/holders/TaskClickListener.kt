/*
 * Handles a click on a task row in the explorer list, either toggling the task's completion
 * through the ExplorerFragment's view model or navigating with the task's id.
 */
package app.ui.holders

import app.daily_tasks.R
import app.daily_tasks.actions.ExplorerToTaskArgs
import app.ads.AdTriggerLaunch
import android.view.View
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.ExplorerFragment
import bindings.BindingAdapters
import D1.Task
import viewutils.navigateTo

// kind 0 toggles the task's completion, any other kind opens the task.
class TaskClickListener(val holder: ActionViewHolder, val task: Task, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = holder.onActionListener.fragment as ExplorerFragment
                val taskId = task.taskId
                val date = task.date
                // Read before scheduling, so the new state is its negation and the ad check below
                // sees the state from before the click.
                val wasCompleted = task.isCompleted
                fragment.viewModel.scheduleSingle(!wasCompleted, date, taskId)
                if (!wasCompleted) {
                    // Only completing a task, not un-completing it, can trigger an interstitial,
                    // and only inside a MainActivity.
                    fragment.activity.let { if(it is MainActivity) it.maybeShowInterstitial(AdTriggerLaunch) }
                }
            }
            else -> {
                val taskId = task.taskId
                val listener = holder.onActionListener
                val navController = BindingAdapters.navigatorOf(listener.fragment as ExplorerFragment)
                navController.navigateTo(R.id.explorerFragment, ExplorerToTaskArgs(listener.explorerType, taskId, listener.explorerId))
            }
        }
    }
}
