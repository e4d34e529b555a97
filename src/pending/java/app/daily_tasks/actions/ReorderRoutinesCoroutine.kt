/*
 * Reorders routines inside one database transaction and reports the outcome. The sort mode maps to
 * an order code for RemoveStepJob, and the result picks one of three messages: -2 and -1 each have
 * their own, every other value a third. Those other values also count as reordered items and are
 * logged to analytics with the sort type. The finally block puts reorderState back to 0 even when
 * the transaction throws or the coroutine is cancelled.
 */
package app.daily_tasks.actions

import android.os.Bundle
import app.client.RemoveStepJob
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.util2.AppUtils
import app.util2.runInTransaction
import kotlinx.coroutines.CoroutineScope

class ReorderRoutinesCoroutine(
    val routinesFragment: RoutinesFragment,
    val sortMode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val reorderState = routinesFragment.viewModel.reorderState
        try {
            // 2 while reordering, reset to 0 afterwards
            reorderState.value = 2
            val viewModel = routinesFragment.viewModel
            // Unknown sort modes fall back to order 3 and the creation label; for example, mode 0
            // is logged as r_task_creation.
            val order = when (sortMode) {
                1 -> 1
                2 -> 2
                else -> 3
            }
            val routinesDao = viewModel.routinesDao
            val result: Int = runInTransaction(routinesDao.database, RemoveStepJob(routinesDao, order, null))
            val root = routinesFragment.binding.root
            val message = when (result) {
                -2 -> routinesFragment.getString(2131886520)
                -1 -> routinesFragment.getString(2131886518)
                else -> routinesFragment.getString(2131886523)
            }
            AppUtils.showSnackbar(root, message, routinesFragment.binding.fabAdd)
            if (result != -1 && result != -2) {
                val activity = routinesFragment.activity as? MainActivity
                if (activity != null) {
                    val analytics = activity.firebaseAnalytics
                    if (analytics != null) {
                        val bundle = Bundle()
                        val type = "r_task_" + when (sortMode) {
                            1 -> "time"
                            2 -> "priority"
                            else -> "creation"
                        }
                        bundle.putString("type", type)
                        // item_count is the raw result, so a result of 0 is still logged as an
                        // event.
                        bundle.putString("item_count", result.toString())
                        analytics.logEvent("items_reorder", bundle)
                    }
                }
            }
        } finally {
            reorderState.value = 0
        }
    }
}
