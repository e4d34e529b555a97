package app.daily_tasks.copy

import android.view.View
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet

class TaskViewCoroutine(
    val sheet: TaskBottomSheet,
    val view: View,
    val visible: Boolean
) {

    /**
     * Suspending entry point that only forwards to syncBehaviorState.
     */
    suspend operator fun invoke() {
        sheet.syncBehaviorState(view, visible)
    }

}
