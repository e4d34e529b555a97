/*
 * Collects CategoryLoader's pairs of count and categories. It sets the categories sheet's peek
 * limit from the number of rows, then shows those rows in the adapter.
 */
package app.daily_tasks.copy

import app.model.AddActionRow
import app.model.CategoryItem
import app.anim.ActionsAdapter
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import app.display.DisplayUtils
import D1.Category

class SheetHeightUpdater(
    private val sheet: CategoriesBottomSheet,
    private val adapter: ActionsAdapter
) : suspend (Pair<Int, List<Category>>) -> Unit {

    override suspend fun invoke(stateConfig: Pair<Int, List<Category>>): Unit {
        // The +1 is the add row after the categories. For example, 4 categories give 5 × 56dp +
        // 74dp.
        val categoryCount = stateConfig.first + 1
        val sheet = this.sheet
        val buttonBaseHeight = DisplayUtils.dpToPx(sheet.requireContext(), 56)
        val buttonTotalHeight = categoryCount * buttonBaseHeight
        val buttonMargin = DisplayUtils.dpToPx(sheet.requireContext(), 74)
        sheet.peekLimit = buttonTotalHeight + buttonMargin
        sheet.updatePeekHeight()

        // The categories, then the add row.
        adapter.submitList(stateConfig.second.map { CategoryItem(it) } + AddActionRow)
        return Unit
    }
}
