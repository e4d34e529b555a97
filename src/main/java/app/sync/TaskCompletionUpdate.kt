/*
 * Applies a space task's completion flag through a FlagUpdateBlock on localSource's database, then
 * logs a change_completion event tagged s_task.
 */
package app.sync

import android.os.Bundle
import app.analytics.AnalyticsHolder

suspend fun AlarmViewModel.TaskCompletionUpdate(
    id: Long,
    complete: Boolean
) {
    // The event is logged only if this write returns normally.
    common.AppUtils.runOnDatabase(localSource.database, app.client.FlagUpdateBlock(id, 3, complete), false, true)
    AnalyticsHolder.getInstance().logEvent(
        "change_completion", Bundle().apply {
            putString("data_entity", "s_task")
            putString("completed", complete.toString())
        }
    )
}
