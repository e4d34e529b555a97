package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.StepBottomSheet
import model.DetailItem

/**
 * The step sheet's draft callback: the draft's chips (time, priority) go to the sheet's chip list. [kind]
 * tells which step kind the draft was loaded from (4 a task's step, 5 a routine's, 6 a space task's).
 */
class SheetCallbackRef(private val sheet: StepBottomSheet, private val kind: Int) : (List<DetailItem>) -> Unit {
    override fun invoke(items: List<DetailItem>) {
        sheet.adapter.submitList(items)
    }
}
