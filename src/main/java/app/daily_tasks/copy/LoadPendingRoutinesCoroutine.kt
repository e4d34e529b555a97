/*
 * Builds a pager of pending routines for one date, caches it in the view model's scope, and passes
 * each PagingData generation to RoutineSyncCollector for the adapter.
 */
package app.daily_tasks.copy

import app.anim.TaskItemAdapter
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import D1.RTask
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Pages the pending routines of [date] and hands every page snapshot to [store].
 */
class LoadPendingRoutinesCoroutine(
    private val sheet: PendingRoutinesBottomSheet,
    private val date: LocalDate,
    private val store: TaskItemAdapter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = sheet.viewModel
        // Pages hold 100 rows with no placeholders, so the list contains only rows that have
        // loaded.
        val config = PagingConfig(100, enablePlaceholders = false)
        @Suppress("UNCHECKED_CAST")
        val pager = Pager(config) { RoutinesFetcher(4, vm, date)() as PagingSource<Int, RTask> }
        val flow = pager.flow.cachedIn(vm.viewModelScope)
        flow.collectLatest { RoutineSyncCollector(store).run(it) }
    }
}
