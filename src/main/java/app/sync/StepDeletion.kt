/*
 * Runs RoutineLogUpdate with true for the step, then logs a delete_item event tagged r_step.
 */
package app.sync

import android.os.Bundle
import app.analytics.AnalyticsHolder

suspend fun AlarmViewModel.StepDeletion(time: Long, taskId: Long) {
    RoutineLogUpdate(this, time, taskId, true).run()
    AnalyticsHolder.getInstance().logEvent("delete_item", Bundle().apply {
        putString("data_entity", "r_step")
    })
}
