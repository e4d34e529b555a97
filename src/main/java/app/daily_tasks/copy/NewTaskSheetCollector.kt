package app.daily_tasks.copy

import D1.Category
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet

/** Keeps the latest categories of the sheet's type for its category popup, as (category type, categories). */
class NewTaskSheetCollector(
    private val sheet: NewTaskBottomSheet,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (List<Category>) -> Unit {
    override suspend fun invoke(categories: List<Category>) {
        sheet.anchorHolder = Pair(if (sheet.formState.taskType == 3) 2 else 1, categories)
    }
}
