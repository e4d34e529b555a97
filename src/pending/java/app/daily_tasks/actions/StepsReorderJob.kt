/*
 * Reorders a task's steps by the sort value picked from stepList, using the store that matches the
 * search view model's task type, then reports the outcome in a snackbar and logs an analytics
 * event. The view model's stepCount is 4 for the whole run.
 */
package app.daily_tasks.actions

import android.os.Bundle
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.StepsFragment
import app.daily_tasks.util2.showSnackbar
import app.client.CountStepsJob
import app.client.DeleteTaskJob
import app.client.RoutineCountSuspend
import kotlinx.coroutines.withContext

class StepsReorderJob(private val stepsFragment: StepsFragment,
                      private val stepList:MutableList<Int>,private val position:Int) {
    suspend fun run()=with(stepsFragment){
        stepsViewModel.stepCount.value=4
        // The flow is reset to 0 whether the reorder succeeds, is skipped or fails
        try {
            val taskType = searchViewModel.taskType
            val parentTaskId=searchViewModel.taskId
            // position is 1-based: position 1 reads stepList[0], and position 0 throws, which
            // still passes through finally.
            val step=stepList[position - 1]
            // Type 1 uses stepDao, 3 the space repository, and every other type routineStepDao;
            // each call switches to that store's own dispatcher.
            val stepCount=when(taskType){
                1-> withContext(stepsViewModel.stepDao.dispatcher) {
                    DeleteTaskJob(stepsViewModel.stepDao,parentTaskId,step).run()
                }
                3-> withContext(stepsViewModel.spaceStepRepository.dispatcher) {
                    RoutineCountSuspend(stepsViewModel.spaceStepRepository,parentTaskId,step).run()
                }
                else-> withContext(stepsViewModel.routineStepDao.dispatcher) {
                    CountStepsJob(stepsViewModel.routineStepDao,parentTaskId,step).run()
                }
            }
            binding.root.showSnackbar(when (stepCount){
                -1->getString(R.string.error)
                -2->getString(R.string.step_name_error)
                else->getString(R.string.reordering)

            },binding.fabAdd)
            // Only -1 and -2 stop here; every other result, including 0, is logged.
            if (stepCount==-1||stepCount==-2)return@with
            (activity as? MainActivity)?.firebaseAnalytics?.let {analytics->
                val bundle=Bundle()
                val type=when(taskType){
                    1-> "step"
                    3-> "s_step"
                    else-> "r_step"
                }
                // The label follows the picked step value: for example task type 3 with step 2
                // logs the type s_step_priority.
                val sortingMode=when(step){
                    1-> "time"
                    2-> "priority"
                    else-> "creation"
                }
                bundle.putString("type", "${type}_$sortingMode")
                // The count is sent as text, not a number.
                bundle.putString("item_count", stepCount.toString())
                analytics.logEvent("items_reorder", bundle)
            }
        } finally {
            stepsViewModel.stepCount.value=0
        }
    }
}
