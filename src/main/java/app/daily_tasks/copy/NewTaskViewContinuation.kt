package app.daily_tasks.copy

import android.view.View
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet

/**
 * Coroutine body that runs [NewTaskBottomSheet.measureAnchor] for [view].
 */
class NewTaskViewContinuation(
    private val sheet: NewTaskBottomSheet,
    private val view: View
) {
    internal suspend fun run() {
            // Passes true here, while the category-image body passes false.
            sheet.measureAnchor(view, true)
    }
}
