package app.daily_tasks.actions

import app.anim.ItemAdapter
import app.data.ItemPage

class StepsCollector2(
    val adapter: ItemAdapter
) : suspend (ItemPage) -> Unit {

    /**
     * Runs under collectLatest, so a newer page cancels a submit that has not finished.
     */
    override suspend fun invoke(page: ItemPage) {
        adapter.submitData(page)
    }
}
