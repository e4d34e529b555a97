package app.daily_tasks.copy

import app.anim.TaskItemAdapter
import androidx.lifecycle.viewModelScope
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
    /**
     * Suspends for as long as the paged flow is collected. collectLatest abandons work on an older
     * snapshot once a newer one arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = sheet.viewModel
        val config = A0.Z0_2(100, 42)
        val pager = A0.v0_2(A0.Y0_2(RoutinesFetcher(4, vm, date), null), config)
        val flow = A0.P_2.c(pager.e, vm.viewModelScope)
        flow.collectLatest(RoutineSyncCollector(store))
    }
}
