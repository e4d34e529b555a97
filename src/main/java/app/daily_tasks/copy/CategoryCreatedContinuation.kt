package app.daily_tasks.copy

import android.os.Bundle
import D1.Category
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet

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
            // A result that is not a Number fails the cast.
            val result = util.AppUtils.insertCategoryLast(categoryDao, category)
            val newId = (result as Number).toLong()
            // An id of 0 or less counts as failure, so the draft is not updated and no event is
            // logged.
            if (newId > 0L) {
                val reminder = sheet.draft
                // The adapter is refreshed only when the draft reports a change.
                if (reminder != null && reminder.setReminderIdAndExtra(newId, category.name)) {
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
