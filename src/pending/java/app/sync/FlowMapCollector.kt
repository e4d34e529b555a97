/*
 * Forwards each PagingData value to a downstream collector, changed by kind.
 */
package app.sync

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

// Kind 0 transforms each page's items; any other kind pairs the page with the default category.
class FlowMapCollector(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: AlarmViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val mapped = A0.P_2.e(value as PagingData<*>) { item -> mapTaskItem(viewModel, item) }
                downstream.emit(mapped)
            }
            else -> {
                // A value that is not PagingData throws a ClassCastException.
                val pagingData = value as PagingData<*>
                // The category is looked up again for every page, always with the fixed id 1,
                // whatever the page holds.
                val category = viewModel.categoryDao.getCategory(1)
                downstream.emit(Pair(category, pagingData))
            }
        }
    }
}
