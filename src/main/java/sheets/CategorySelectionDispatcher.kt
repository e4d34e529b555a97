package sheets

import app.daily_tasks.ui.bottomsheets.CategoryFilterBottomSheet

/**
 * A bubble of the category filter sheet was tapped ([kind] 0): [checked] adds the category [id] to the chosen
 * ones or removes it, and the bubble at [position] is redrawn.
 */
class CategorySelectionDispatcher(private val sheet: CategoryFilterBottomSheet, private val kind: Int) {
    fun e(id: Long, checked: Boolean, position: Int) {
        val adapter = sheet.adapter ?: return
        if (checked) adapter.selectedIds.add(id) else adapter.selectedIds.remove(id)
        adapter.notifyItemChanged(position)
    }
}
