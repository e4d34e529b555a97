/*
 * Clones the task being edited in the bottom sheet into the routines store together with its
 * steps, then logs an event and shows a confirmation snackbar. While it runs, the view model's
 * stepCount holds a nonzero value, and it is reset when the work ends.
 */
package app.daily_tasks.copy

import android.os.Bundle
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import D1.RTask
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.util2.AppUtils

class CopyTaskToRoutinesAction(private val sheet2: TaskBottomSheet) {

    suspend operator fun invoke() {
        val stepCount = sheet2.viewModel.stepCount
        stepCount.value = 5
        try {

            // Returns early without inserting anything when there is no input controller or no
            // draft.
            val task = sheet2.inputController?.draft ?: return

            // Four constructor slots are passed null. The draft's timestamp becomes the clone's
            // taskId, so the step lookup below uses that id.
            val cloneTaskEntity = RTask(
                task.title, task.subtitle, task.notes, null, null, null, null, task.reminderId,
                task.resId
            ).apply {
                taskId = task.timestamp
            }

            // Steps are read by the clone's id and inserted along with the clone in a single call.
            val oldTaskSteps = sheet2.viewModel.taskRunner.getSteps(cloneTaskEntity.taskId)

            sheet2.viewModel.dataStore.insertWithSteps(cloneTaskEntity, oldTaskSteps)

            val activity = sheet2.activity as? MainActivity
            activity?.firebaseAnalytics?.let { analytics ->
                analytics.logEvent("copy_task_to_routines", Bundle())
            }


            // Show snackbar
            AppUtils.showSnackbar(
                sheet2.binding.root,
                sheet2.getString(R.string.task_successfully_copied_to_routines_snackbar),
                sheet2.binding.viewSnackbarAnchor
            )

        } finally {
            // Resets on every exit, including the early return and exceptions.
            stepCount.value = 0
        }
    }
}
