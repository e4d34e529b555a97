package app.daily_tasks.copy

import android.view.View
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.daily_tasks.databinding.FragmentEditorBaseBinding
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet

class SheetClickListener(
    val sheet: NewTaskBottomSheet,
    val binding: FragmentEditorBaseBinding?,
    val kind: Int
): View.OnClickListener {
    /** The sheet's own buttons: [action] 0 submit, 1 time, 2 repeat (kinds 2 to 4). */
    constructor(sheet: NewTaskBottomSheet, action: Int) : this(sheet, null, action + 2)

    /**
     * kind 0 runs the category popup (CategoryImageContinuation) through lifecycleScope.launch; kinds 2
     * to 4 are the sheet's buttons; any other kind shows the popup anchored at imgPriority.
     */
    override fun onClick(view: View?) {
         when(kind){
            0 -> sheet.viewLifecycleOwner.lifecycleScope.launch {
                CategoryImageContinuation(sheet, binding!!).run()
            }
            // The submit button saves a draft with content and closes the sheet.
            2 -> if (sheet.hasContent()) {
                sheet.submitTask()
                sheet.dismiss()
            }
            3 -> sheet.showTimePicker()
            4 -> sheet.showRecurrenceDialog()
            else -> sheet.showPopupMenu(binding!!.imgPriority, false)
        }

    }
}
