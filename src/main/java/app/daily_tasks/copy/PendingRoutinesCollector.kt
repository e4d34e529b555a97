package app.daily_tasks.copy

import app.daily_tasks.R
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import app.dialogs.DelayedMessageDialog

/**
 * The pending-routines sheet's saving message: while a routine is being added (view-model state 9)
 * the sheet's message dialog is due to show after a short delay; any other state hides it (or drops a show
 * still waiting), as the screens' other loading collectors do.
 */
class PendingRoutinesCollector(private val sheet: PendingRoutinesBottomSheet) : suspend (Int) -> Unit {
    override suspend fun invoke(state: Int) {
        val dialog = sheet.deferredValue.value as DelayedMessageDialog
        if (state == 9) {
            dialog.setValue(sheet.getString(R.string.adding_routine))
            DelayedMessageDialog.scheduleShow(dialog)
        } else {
            dialog.hide()
        }
    }
}
