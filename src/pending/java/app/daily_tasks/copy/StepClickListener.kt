/*
 * Handles clicks on two controls of the step sheet's card, chosen by type. Type 0 opens the
 * priority picker at the priority icon; any other value opens a MenuPopup at the more icon with
 * StepSheetCallback mode 2.
 */
package app.daily_tasks.copy

import android.view.View
import app.daily_tasks.databinding.FragmentCardBaseBinding
import app.daily_tasks.ui.bottomsheets.StepBottomSheet
import app.display.DisplayUtils
import app.menu.MenuPopup
import com.google.android.material.bottomsheet.BottomSheetBehavior

class StepClickListener(
    private val sheet: StepBottomSheet,
    private val binding: FragmentCardBaseBinding,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val priorityIcon = binding.imgPriority
                sheet.showPriorityPicker(priorityIcon, false)
            }
            else -> {
                val anchorView = binding.imgMore
                // When the sheet is not expanded, the y offset is minus the sum of anchor height
                // and popup height. For example, a 48px anchor and a 200px popup give −248px. The
                // x offset is 40dp less the popup margin.
                val popup = MenuPopup(sheet.U(), StepSheetCallback(sheet, 2))
                // Drop down below the anchor when expanded, otherwise open above it
                popup.showAsDropDown(
                    anchorView,
                    DisplayUtils.dpToPx(sheet.U(), 40) - popup.margin,
                    if (sheet.behavior?.state == BottomSheetBehavior.STATE_EXPANDED) 0 else -anchorView.height - popup.height
                )
            }
        }
    }
}
