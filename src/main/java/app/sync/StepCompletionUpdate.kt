/*
 * Writes a space step's completion change to the database through runOnDatabase, then logs a
 * change_completion analytics event tagged s_step.
 */
package app.sync

import android.os.Bundle
import app.analytics.AnalyticsHolder

suspend fun AlarmViewModel.StepCompletionUpdate(
    id: Long,
    time: Long,
    complete: Boolean
) {
    // The event below is logged only if this call returns without throwing.
    common.AppUtils.runOnDatabase(taskRunner.database, SpaceStepWrite(2, id, time, complete), false, true)
    AnalyticsHolder.getInstance()
        .logEvent("change_completion", Bundle().apply {
            putString("data_entity", "s_step")
            putString("completed", complete.toString())
        })
}
