/*
 * Hands the editor binding's category image to the sheet's measureAnchor with false as the flag,
 * where the view-based continuation passes true.
 */
package app.daily_tasks.copy

import app.daily_tasks.databinding.FragmentEditorBaseBinding
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet

/**
 * Coroutine body that runs [NewTaskBottomSheet.measureAnchor] for the category image.
 */
class CategoryImageContinuation(
    private val sheet: NewTaskBottomSheet,
    private val binding: FragmentEditorBaseBinding
) {
    internal suspend fun run() {
            val anchor = binding.imgCategory
            sheet.measureAnchor(anchor, false)
    }
}
