package listeners

import androidx.recyclerview.widget.ConcatAdapter
import app.daily_tasks.copy.TaskBottomSheetHandler
import app.daily_tasks.copy.TaskSheetRunnable
import kotlin.jvm.internal.Ref
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import toggle.ToggleListener

// The listener of the task sheet's step lists (StepAdapter, StepAdapter2, ChecklistAdapter)
// and their rows; the rows name it TaskStepListener, StepListener and SubStepListener.

/**
 * The step rows of [sheet]: invoked with a row's position when its check is tapped ([onToggle]); [refresh] runs
 * when a step's text field takes the focus; [onSubmit] when a new step is entered in the list's entry row.
 */
class StepListener(val sheet: TaskBottomSheet, private val onToggle: (Int) -> Unit) : ToggleListener, (Int) -> Unit {
    override fun invoke(position: Int) = onToggle(position)

    /** A step being edited expands the sheet, as the editor row's fields do. */
    fun refresh() = TaskBottomSheetHandler(sheet, 1).invoke(4)

    /** Adds the step of the sheet's type (TaskSheetRunnable kind 0 task, 1 routine, 2 space task). */
    override fun onSubmit(text: String?, priority: Int?, position: Int) {
        val adapter = Ref.ObjectRef<Any?>().apply { element = (sheet.binding.recyclerView.adapter as ConcatAdapter).adapters.last() }
        val kind = when (sheet.sheetViewModel.taskType) { 1 -> 0; 2 -> 1; else -> 2 }
        sheet.binding.recyclerView.post(TaskSheetRunnable(sheet, text, priority, adapter, position, kind))
    }
}

typealias TaskStepListener = StepListener

typealias SubStepListener = StepListener
