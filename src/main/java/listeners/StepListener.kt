package listeners

import app.daily_tasks.copy.TaskBottomSheetHandler
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import toggle.ToggleListener

// issue 7 (session 3): the listener of the task sheet's step lists (StepAdapter, StepAdapter2, ChecklistAdapter)
// and their rows; the rows name it TaskStepListener, StepListener and SubStepListener.

/**
 * The step rows of [sheet]: invoked with a row's position when its check is tapped ([onToggle]); [refresh] runs
 * when a step's text field takes the focus.
 */
class StepListener(val sheet: TaskBottomSheet, private val onToggle: (Int) -> Unit) : ToggleListener, (Int) -> Unit {
    override fun invoke(position: Int) = onToggle(position)

    /** A step being edited expands the sheet, as the editor row's fields do. */
    fun refresh() = TaskBottomSheetHandler(sheet, 1).invoke(4)
}

typealias TaskStepListener = StepListener

typealias SubStepListener = StepListener
