package app.daily_tasks.copy

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.daily_tasks.ui.bottomsheets.CategoryFilterBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Same paging setup as CategoryLoader, except the cache sits between two transforms.
 */
class CategoryFilterLoader(
    private val sheet: CategoryFilterBottomSheet
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        val sheet = this.sheet
        val viewModel = sheet.viewModel.value
        val pagingConfig = A0.Z0_2(100, 42)
        val sourceFactory = G6.k_2(viewModel, 17)
        val pager = A0.v0_2(A0.Y0_2(sourceFactory, null), pagingConfig)
        // Only this first transform's output is cached in viewModelScope. The second transform
        // runs again for each collection.
        val stateFlow = A0.J1_2(pager.e, viewModel, 3).cachedIn(viewModel.viewModelScope)
        val visibleStates = A0.J1_2(stateFlow, viewModel, 4)
        val heightUpdater = CategoryFilterHeightUpdater(sheet)
        // collectLatest drops a pending update when newer data arrives, so only the latest list
        // sizes the sheet.
        visibleStates.collectLatest(heightUpdater)
        return Unit
    }
}
