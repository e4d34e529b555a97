/*
 * Runs a delete action for an R-step in a database transaction, then logs an analytics event.
 */
package app.sync

import app.analytics.AnalyticsHolder
import app.client.SuspendingDeleteAction
import app.common.DateFormatUtils
import D1.RStep
import app.util2.runInTransaction

suspend fun AlarmViewModel.syncRStep(input: RStep) {
    val item = SuspendingDeleteAction(dataStore, input)
    // If this throws, no event is logged.
    runInTransaction(dataStore.database, item)
    // metric: sent once the R-step update has completed.
    DateFormatUtils.logEvent("data_entity", "r_step", AnalyticsHolder.getInstance(), "new_item")
}
