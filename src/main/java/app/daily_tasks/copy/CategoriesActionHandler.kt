/*
 * Acts on one category picked in the categories sheet. invoke dispatches on kind, and each path
 * launches its work in the sheet view model's viewModelScope without waiting for it. Kind 0 then
 * logs an analytics event.
 */
package app.daily_tasks.copy

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import kotlinx.coroutines.launch
import D1.Category
import viewmodels.DeleteCategoryCoroutine

/**
 * Actions on a category of [CategoriesBottomSheet]; [kind] selects the behaviour:
 *   0 → deletes the category and logs the deletion
 *   other → starts [CategoryDeleteTracker]
 */
class CategoriesActionHandler(
    private val sheet: CategoriesBottomSheet,
    private val category: Category,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Every kind but 0, negatives included, goes to onClear.
            0 -> onRemove(sheet, category)
            else -> onClear(sheet, category)
        }
    }

    // ── Kind 0 ───────────────────────────────────────────────────────────────

    private fun onRemove(it: CategoriesBottomSheet, category: Category) {
        val vm = it.categoriesViewModel
        val scope = vm.viewModelScope
        // launch returns at once, so the event below is logged whatever the deletion's outcome.
        scope.launch(block = DeleteCategoryCoroutine(vm, category))
        val activity = it.activity as? MainActivity
        if (activity != null) {
            val firebaseAnalytics = activity.firebaseAnalytics
            if (firebaseAnalytics != null) {
                val params = Bundle()
                // Example: categoryType 2 gives "s_category" and any other value gives "category".
                // Nothing is logged unless the activity is a MainActivity that has an analytics
                // instance.
                val dataEntity = if (it.args.categoryType == 2) "s_category" else "category"
                params.putString("data_entity", dataEntity)
                firebaseAnalytics.logEvent("delete_item", params)
            }
        }
    }

    // ── Other kinds ──────────────────────────────────────────────────────────

    private fun onClear(it: CategoriesBottomSheet, category: Category) {
        val vm = it.categoriesViewModel
        val scope = vm.viewModelScope
        scope.launch(block = CategoryDeleteTracker(it, category))
    }
}
