package app.daily_tasks.copy

import android.os.Bundle
import app.client.TaskSuspendWork
import D1.Category
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet
import kotlinx.coroutines.withContext

/**
 * Coroutine body that saves [category], passes the new id to the sheet's draft
 * and logs a "new_item" analytics event.
 */
class CategoryCreatedContinuation(
    private val sheet: NewTaskBottomSheet,
    private val category: Category
) {
    internal suspend fun run() {
            val categoryDao = sheet.viewModel.categoryDao
            // The insert runs on the DAO's own dispatcher. A result that is not a Number fails the
            // cast.
            val result = withContext(categoryDao.dispatcher, TaskSuspendWork(categoryDao, category, null))
            val newId = (result as Number).toLong()
            // An id of 0 or less counts as failure, so the draft is not updated and no event is
            // logged.
            if (newId > 0L) {
                val reminder = sheet.draft
                // The adapter is refreshed only when the draft reports a change.
                if (reminder != null && reminder.setReminderIdAndExtra(newId, category.id)) {
                    sheet.refreshAdapter()
                }
                val bundle = Bundle()
                bundle.putString(
                    "data_entity",
                    if (sheet.formState.type == 3) "s_category" else "category"
                )
                app.analytics.AnalyticsHolder.getInstance().logEvent("new_item", bundle)
            }
    }
}
