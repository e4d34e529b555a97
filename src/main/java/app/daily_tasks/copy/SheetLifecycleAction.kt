package app.daily_tasks.copy

import android.view.View
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import kotlinx.coroutines.CoroutineScope

/** The task sheet's category button: shows the category list ([TaskBottomSheet.showOverlay]) at [anchor]. */
class SheetLifecycleAction(
    private val sheet: TaskBottomSheet,
    private val anchor: View,
    private val animate: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.showOverlay(anchor, animate)
    }
}
