package app.sync

import android.os.Bundle
import app.analytics.AnalyticsHolder

suspend fun AppDatabase2.StepDeletion(time: Long) {
    app.sync.StepDeletion(time)
    AnalyticsHolder.getInstance().logEvent("delete_item", Bundle().apply {
        // The tag "r_step" separates this deletion from "r_task" in delete_item events.
        putString("data_entity", "r_step")
    })
}
