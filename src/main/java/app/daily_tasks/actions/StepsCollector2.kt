/*
 * Hands each emitted page of paging data to the given ItemAdapter.
 */
package app.daily_tasks.actions

import app.anim.ItemAdapter
import androidx.paging.PagingData

class StepsCollector2(
    val adapter: ItemAdapter
) : suspend (PagingData<Any>) -> Unit {

    override suspend fun invoke(page: PagingData<Any>) {
        adapter.submitData(page)
    }
}
