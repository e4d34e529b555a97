/*
 * Runs an item reorder inside a database transaction while the view model's step count reads 3. It
 * reports the outcome in a snackbar anchored to the add button and logs successful reorders to
 * analytics. The finally block resets the step count to 0 even when the transaction throws.
 */
package app.daily_tasks.actions

import android.os.Bundle
import app.client.ReorderBlock
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.SpaceFragment
import app.daily_tasks.util2.showSnackbar
import app.util2.runInTransaction

internal suspend fun SpaceFragment.reorderItems(source: Int) {
    try {
        viewModel.stepCount.value = 3
        val result = viewModel.localSource.run {
            // Source 1 selects block mode 2, and any other source selects mode 3.
            database.runInTransaction(
                ReorderBlock(this, if (source == 1) 2 else 3)
            )
        }

        // A result of -2 or -1 is an error code. Any other value is treated as an item count and
        // logged below.
        val message = when (result) {
            -2 -> getString(R.string.subtasks_drag_error)
            -1 -> getString(R.string.dependencies_drag_error)
            else -> getString(R.string.nodes_drag_notice)
        }

        showSnackbar(
            binding.root,
            message,
            binding.fabAdd
        )

        if (result != -1 && result != -2) {
            (activity as? MainActivity)?.firebaseAnalytics?.let { analytics ->
                val payload = Bundle()
                // For example, source 1 gives "s_task_priority", and any other source gives
                // "s_task_creation".
                val type = "s_task_" + if (source == 1) "priority" else "creation"
                payload.putString("type", type)
                payload.putString("item_count", result.toString())
                analytics.logEvent("items_reorder", payload)
            }
        }
    } finally {
        viewModel.stepCount.value = 0
    }
}
