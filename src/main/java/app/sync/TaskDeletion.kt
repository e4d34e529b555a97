/*
 * Runs RoutineTaskUpdate with true for the task id, then logs a delete_item event tagged r_task.
 */
package app.sync

import android.os.Bundle
import app.analytics.AnalyticsHolder

suspend fun AlarmViewModel.TaskDeletion(t: Long) {
    RoutineTaskUpdate(this, t, true).run()
    AnalyticsHolder.getInstance().logEvent("delete_item", Bundle().apply {
        putString("data_entity", "r_task")
    })
}
