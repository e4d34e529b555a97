/*
 * Collector whose kind picks its behaviour. The view-model constructor pairs each PagingData with
 * a category from categoryDao. The counter constructor drops the first [limit] values and passes
 * on the rest.
 */
package app.sync

import androidx.paging.PagingData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Kinds 0 and 1 pair every page with the category looked up for [limit];
// any other kind skips the first [limit] values and forwards the rest.
class SwitchingCollector private constructor(
    private val kind: Int,
    private val downstream: FlowCollector<Any?>,
    private val owner: Any,
    private val limit: Int
) : FlowCollector<Any?> {

    /**
     * Only kinds 0 and 1 expect a view model; any other kind would cast it to IntRef and throw.
     */
    constructor(downstream: FlowCollector<Any?>, viewModel: AlarmViewModel, limit: Int, kind: Int) :
        this(kind, downstream, viewModel, limit)

    /**
     * The caller owns the counter, so its count lasts beyond this collector.
     */
    constructor(counter: Ref.IntRef, limit: Int, downstream: FlowCollector<Any?>) :
        this(2, downstream, counter, limit)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val pagingData = value as PagingData<*>
                val viewModel = owner as AlarmViewModel
                val category = viewModel.categoryDao.getCategory(limit)
                downstream.emit(Pair(category, pagingData))
            }
            // Gives the same result as kind 0.
            1 -> {
                val pagingData = value as PagingData<*>
                val categoryDao = (owner as AlarmViewModel).categoryDao
                val category = categoryDao.getCategory(limit)
                downstream.emit(Pair(category, pagingData))
            }
            else -> {
                val counter = owner as Ref.IntRef
                // Example: with limit 2 and the counter at 0, the first two values only raise the
                // counter to 2, and the third value onward is emitted.
                if (counter.element >= limit) {
                    downstream.emit(value)
                } else {
                    counter.element++
                }
            }
        }
    }
}
