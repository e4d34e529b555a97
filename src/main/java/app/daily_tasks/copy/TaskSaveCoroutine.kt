/*
 * Inserts a Category through the category DAO; a positive returned id is linked into the sheet's
 * task and logged as a new_item event.
 */
package app.daily_tasks.copy

import android.os.Bundle
import app.analytics.AnalyticsHolder
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import data.CategoryInsertion
import D1.Category

class TaskSaveCoroutine(
    val sheet: TaskBottomSheet,
    val task: Category
) {

    suspend operator fun invoke() {
        val repository = sheet.taskViewModel.categoryDao
        // Room runs the insertion on its own executor; its result is widened to Long.
        val taskId = (CategoryInsertion(repository, task)() as Number).toLong()
        // An id of 0 or below skips both the link and the event.
        if (taskId > 0L) {
            sheet.inputController?.task?.let {
                // saveTask runs only when setReminderIdAndExtra reports a change.
                if (it.setReminderIdAndExtra(taskId, task.name)) sheet.saveTask()
            }

            val analytics = AnalyticsHolder.getInstance()
            val bundle = Bundle()
            bundle.putString(
                "data_entity",
                if (sheet.sheetViewModel.taskType == 3) "s_category" else "category"
            )
            analytics.logEvent("new_item", bundle)
        }
    }
}
