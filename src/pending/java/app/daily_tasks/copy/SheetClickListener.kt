package app.daily_tasks.copy

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.daily_tasks.databinding.FragmentEditorBaseBinding
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet

class SheetClickListener(
    val sheet: NewTaskBottomSheet,
    val binding: FragmentEditorBaseBinding,
    val kind: Int
): View.OnClickListener {
    /**
     * kind 0 runs ImageSelector through lifecycleScope.a; any other kind shows the popup anchored
     * at imgPriority.
     */
    override fun onClick(view: View?) {
         when(kind){
            0 -> sheet.t().lifecycleScope.a {
                ImageSelector(sheet, binding)()
            }
            else -> sheet.showPopupMenu(binding.imgPriority, false)
        }

    }
}
