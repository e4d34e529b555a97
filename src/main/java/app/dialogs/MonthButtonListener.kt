package app.dialogs

import android.view.View

/**
 * The month picker's buttons: [kind] 0 the previous month, 1 the next month, 2 cancel, 3 the positive button
 * (hands the selected date to the dialog's callback and closes it).
 */
class MonthButtonListener(private val dialog: MonthPickerDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.shiftMonth(false)
            1 -> dialog.shiftMonth(true)
            2 -> dialog.dismiss()
            else -> {
                dialog.callback(dialog.selectedDate)
                dialog.dismiss()
            }
        }
    }
}
