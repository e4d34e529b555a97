package app.daily_tasks.copy

import android.view.View
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import kotlinx.coroutines.CoroutineScope

class TaskViewCoroutine(
    val sheet: TaskBottomSheet,
    val view: View,
    val visible: Boolean
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspending entry point that only forwards to showOverlay (the category list at [view]).
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.showOverlay(view, visible)
    }

}
