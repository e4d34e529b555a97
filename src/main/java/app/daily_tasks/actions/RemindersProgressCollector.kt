/*
 * Drives the fragment's lazily held message dialog from an integer state. The text is set first,
 * then the dialog is hidden for 0 and shown for any other value.
 */
package app.daily_tasks.actions

import app.daily_tasks.R
import app.daily_tasks.ui.fragments.RemindersFragment
import app.dialogs.DelayedMessageDialog

class RemindersProgressCollector(val fragment: RemindersFragment) : suspend (Int) -> Unit {
    override suspend fun invoke(state: Int){
        // 10 and 11 select the dialog's message, 0 hides the dialog.
        val message = when(state) {
            10 -> fragment.getString(R.string.scheduling_reminders)
            11 -> fragment.getString(R.string.cancelling_reminders)
            else-> ""
        }
        // Every other state, 0 included, gets the else text, so an unknown nonzero state shows the
        // dialog with that text.
        fragment.messageDialog.value.setValue(message)
        if (state==0) fragment.messageDialog.value.hide()
        else fragment.messageDialog.value.show()
    }

}
