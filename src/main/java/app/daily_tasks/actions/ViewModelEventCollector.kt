/*
 * Hands each PagingData batch to a PagingDataAdapter through its suspending submitData call.
 */
package app.daily_tasks.actions

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter

class ViewModelEventCollector<T : Any>(
    private val viewModel: PagingDataAdapter<T, *>
) {
    suspend fun emit(state: PagingData<T>) {
        viewModel.submitData(state)
    }
}
