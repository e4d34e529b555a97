/*
 * Deletes one category together with its tasks through the categories sheet's view model, then
 * logs the deletion to analytics with the returned count. The sheet's category type decides the
 * entity name and whether alarms are refreshed.
 */
package app.daily_tasks.copy

import android.os.Bundle
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import D1.Category
import app.util2.AlarmHelper
import kotlinx.coroutines.CoroutineScope

class CategoryDeleteTracker(
    private val sheet: CategoriesBottomSheet,
    private val args: Category
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        val sheet = this.sheet
        val segmentType = sheet.args.categoryType
        val entity: String
        val deletedCount: Int
        // Type 1 is tagged "category" and refreshes alarms only after the delete has returned; any
        // other type is tagged "s_category" and leaves alarms alone.
        if (segmentType == 1) {
            entity = "category"
            val viewModel = sheet.viewModel
            // The result is the deleted count reported below.
            deletedCount = viewModel.deleteCategoryWithTasks(this.args)
            AlarmHelper.updateAlarms(sheet.requireContext())
        } else {
            entity = "s_category"
            val viewModel = sheet.viewModel
            deletedCount = viewModel.deleteCategoryWithTasks(this.args)
        }
        val host = sheet.activity
        // Logging is skipped when the host is not a MainActivity, the sheet has no activity, or
        // firebaseAnalytics is null; the delete has already run either way.
        val activity = if (host is MainActivity) host else null
        if (activity != null) {
            val analytics = activity.firebaseAnalytics
            if (analytics != null) {
                val params = Bundle()
                params.putString("data_entity", entity)
                params.putString("item_count", deletedCount.toString())
                analytics.logEvent("delete_category_with_tasks", params)
            }
        }
        return Unit
    }
}
