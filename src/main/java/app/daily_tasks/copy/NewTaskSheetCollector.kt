package app.daily_tasks.copy

import D1.Category
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet

/** Keeps the latest categories of the sheet's type, as (count, categories), for its category popup. */
class NewTaskSheetCollector(
    private val sheet: NewTaskBottomSheet,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (Pair<Int, List<Category>>) -> Unit {
    override suspend fun invoke(categories: Pair<Int, List<Category>>) {
        sheet.anchorHolder = categories
    }
}
