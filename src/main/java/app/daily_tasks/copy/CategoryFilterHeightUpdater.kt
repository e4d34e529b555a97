/*
 * Collects the filter sheet's pairs of category count and bubble list from CategoryFilterLoader.
 * It sizes the sheet's peek height to rows of two bubbles, then gives the count and list to the
 * adapter.
 */
package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.CategoryFilterBottomSheet
import app.display.DisplayUtils
import D1.Category
import kotlin.math.ceil

class CategoryFilterHeightUpdater(
    private val sheet: CategoryFilterBottomSheet
) : suspend (Pair<Int, List<Category>>) -> Unit {

    override suspend fun invoke(stateConfig: Pair<Int, List<Category>>): Unit {
        // The +1 counts the no-category bubble placed ahead of the categories. For example, 5
        // categories give 6 bubbles, ceil(6 / 2) = 3 rows, and a peek of 3 × 52dp + 32dp.
        val categoryCount = stateConfig.first + 1
        val columns = 2
        val calculatedLines = ceil(categoryCount / columns.toFloat()).toInt()

        val sheet = this.sheet
        val buttonBaseHeight = DisplayUtils.dpToPx(sheet.requireContext(), 52)
        val calculatedHeightValue = calculatedLines * buttonBaseHeight
        val buttonMargin = DisplayUtils.dpToPx(sheet.requireContext(), 32)
        sheet.peekHeight = calculatedHeightValue + buttonMargin
        sheet.updatePeekHeight()

        val adapter = sheet.adapter
        // With no adapter, only the height changes.
        if (adapter != null) {
            adapter.groupSize = stateConfig.first + 1
        }
        val dataSource = sheet.adapter
        if (dataSource != null) {
            val dataFlow = stateConfig.second
            dataSource.submitList(dataFlow)
        }
        return Unit
    }
}
