package app.daily_tasks.copy

import androidx.paging.PagingData
import app.anim.ActionsAdapter
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import app.display.DisplayUtils
import D1.Category

/**
 * Resizes the categories sheet for the new list before handing the page data to the adapter.
 */
class SheetHeightUpdater(
    private val sheet: CategoriesBottomSheet,
    private val adapter: ActionsAdapter
) : suspend (Pair<Int, PagingData<Category>>) -> Unit {

    override suspend fun invoke(stateConfig: Pair<Int, PagingData<Category>>): Unit {
        // One row more than the reported count. For example, first = 3 gives 4 × 56dp + 74dp =
        // 298dp of peek height.
        val categoryCount = stateConfig.first + 1
        val sheet = this.sheet
        val buttonBaseHeight = DisplayUtils.dpToPx(sheet.U(), 56)
        val buttonTotalHeight = categoryCount * buttonBaseHeight
        val buttonMargin = DisplayUtils.dpToPx(sheet.U(), 74)
        sheet.peekHeight = buttonTotalHeight + buttonMargin
        sheet.updatePeekHeight()

        adapter.submitData(stateConfig.second)
        return Unit
    }
}
