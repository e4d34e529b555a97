package app.daily_tasks.copy

import app.anim.ActionsAdapter
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Builds the paged category list for the sheet's type and keeps the sheet height and adapter in
 * step with it.
 */
class CategoryLoader(
    private val sheet: CategoriesBottomSheet,
    private val adapter: ActionsAdapter
) : suspend (CoroutineScope) -> Unit {

    // The sheet launches it with the continuation argument of the compiled form (not used).
    constructor(sheet: CategoriesBottomSheet, adapter: ActionsAdapter, c: kotlin.coroutines.Continuation<*>?) : this(sheet, adapter)

    override suspend fun invoke(scope: CoroutineScope): Unit {
        val sheet = this.sheet
        val viewModel = sheet.viewModel
        val segmentType = sheet.args.categoryType

        // The count and the categories of the sheet's type, again whenever they change.
        val categoryList = viewModel.categoryRows(segmentType)

        val categoryHeightUpdater = SheetHeightUpdater(sheet, adapter)
        // collectLatest cancels an unfinished update when a newer pair arrives.
        categoryList.collectLatest(categoryHeightUpdater)
        return Unit
    }
}
