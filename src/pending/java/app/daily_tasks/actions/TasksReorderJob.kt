/*
 * Reorders the home screen's tasks in a sort mode chosen from priority through
 * viewModel.syncSteps, shows the result in a snackbar and logs an analytics event for positive
 * counts. The view model's stepCount is 1 while this runs.
 */
package app.daily_tasks.actions

import android.os.Bundle
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.util2.showSnackbar

class TasksReorderJob(private val homeFragment: HomeFragment,private val priority:Int) {
    suspend fun run()=with(homeFragment){
        viewModel.stepCount.value=1
        // The flow is reset to 0 whether the reorder succeeds, is skipped or fails
        try {
            // Any value other than 1 or 2, such as 0 or 7, maps to mode 3, which matches the
            // creation label below.
            val sortingMode=when(priority){
                1-> 1
                2-> 2
                else-> 3
            }
            val taskCount=viewModel.syncSteps(sortingMode)
            binding.root.showSnackbar(when (taskCount) {
                -1 -> getString(R.string.error)
                -2 -> getString(R.string.task_name_error)
                else -> getString(R.string.reordering)
            },binding.fabAdd)
            // Unlike the steps job, a count of 0 is skipped here too, so only positive counts are
            // logged.
            if (taskCount<=0)return@with
            (activity as? MainActivity)?.firebaseAnalytics?.let {analytics->
                val bundle=Bundle()
                val sortingModeStr=when(priority){
                    1->"time"
                    2->"priority"
                    else-> "creation"
                }
                bundle.putString("type", "task_$sortingModeStr")
                bundle.putString("item_count", taskCount.toString())
                analytics.logEvent("items_reorder", bundle)
            }
        } finally {
            viewModel.stepCount.value=0
        }
    }
}
