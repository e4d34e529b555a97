package app.daily_tasks.actions

import app.anim.ItemAdapter
import D1.Step

class StepsCollector2(
    val adapter: ItemAdapter
) : suspend (List<Any>) -> Unit {

    /**
     * Runs under collectLatest, so a newer list cancels a submit that has not finished.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(page: List<Any>) {
        adapter.submitList(page as List<Step>)
    }
}
