package app.daily_tasks.copy

import android.os.Bundle
import app.analytics.AnalyticsHolder
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import data.CategoryInsertion
import D1.Category
import kotlinx.coroutines.withContext

class TaskSaveCoroutine(
    val sheet: TaskBottomSheet,
    val task: Category
) {

    suspend operator fun invoke() {
        val repository = sheet.getTaskViewModel().categoryRepository
        // Insertion runs on the repository's own dispatcher, and its result is widened to Long.
        val taskId = withContext(repository.dispatcher) {
            CategoryInsertion(repository, task)()
        }.toLong()
        // A non-positive id skips linking, saving and the analytics event.
        if (taskId > 0L) {
            sheet.inputController?.sHelper?.let {
                // saveTask runs only if the helper accepted the new id.
                if (it.setReminderIdAndExtra(taskId, task.name)) sheet.saveTask()
            }

            val analytics = AnalyticsHolder.getAnalytics()
            val bundle = Bundle()
            bundle.putString(
                "data_entity",
                if (sheet.getSheetViewModel().type == 3) "s_category" else "category"
            )
            analytics.logEvent("new_item", bundle)
        }
    }
}
