package app.daily_tasks.copy

import androidx.paging.PagingSource
import D1.Category
import kotlinx.coroutines.flow.map
import app.daily_tasks.ui.bottomsheets.CategoryFilterBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * The category bubbles of the sheet, sizing it to their rows.
 */
class CategoryFilterLoader(
    private val sheet: CategoryFilterBottomSheet
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        val sheet = this.sheet
        val viewModel = sheet.viewModel
        // The task categories (type 1) in list order, again whenever they change, after the bubble of the
        // tasks without a category (id 0); paired with the number of categories.
        val visibleStates = viewModel.categoryDao.db.invalidationTracker.createFlow("categories").map {
            val page = viewModel.categoryDao.categoriesByType(1).load(PagingSource.LoadParams.Refresh(null, 1000, false))
            @Suppress("UNCHECKED_CAST")
            val categories = (page as? PagingSource.LoadResult.Page<Int, Category>)?.data.orEmpty()
            val none = Category(sheet.getString(app.daily_tasks.R.string.no_category), null, 1, 0)
            categories.size to listOf(none) + categories
        }
        val heightUpdater = CategoryFilterHeightUpdater(sheet)
        // collectLatest drops a pending update when newer data arrives, so only the latest list
        // sizes the sheet.
        visibleStates.collectLatest(heightUpdater)
        return Unit
    }
}
