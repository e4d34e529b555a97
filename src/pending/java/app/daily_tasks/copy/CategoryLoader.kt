package app.daily_tasks.copy

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.anim.ActionsAdapter
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import app.sync.ActionCallback
import database.FlowCollectorWrapper
import app.sync.PagedFlowTransform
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

    override suspend fun invoke(scope: CoroutineScope): Unit {
        val sheet = this.sheet
        val viewModel = sheet.viewModel
        val segmentType = sheet.args.categoryType

        val pagingConfig = A0.Z0_2(100, 42)
        val sourceFactory = ActionCallback(segmentType, 2, viewModel)
        val pager = A0.v0_2(A0.Y0_2(sourceFactory, null), pagingConfig)

        val mappedStates = PagedFlowTransform(pager.e, 1)
        // cachedIn ties loaded pages to viewModelScope, so a new collection reuses them instead of
        // querying again.
        val cachedStates = A0.v_2(mappedStates, 3).cachedIn(viewModel.viewModelScope)

        val categoryList = FlowCollectorWrapper(cachedStates, viewModel, segmentType, 0)

        val categoryHeightUpdater = SheetHeightUpdater(sheet, adapter)
        // collectLatest cancels an unfinished update when a newer pair arrives. This matters
        // because submitData suspends until the next submission.
        categoryList.collectLatest(categoryHeightUpdater)
        return Unit
    }
}
