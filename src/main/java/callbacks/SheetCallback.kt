package callbacks

import D1.Category
import androidx.lifecycle.lifecycleScope
import app.daily_tasks.copy.CategoryCreatedContinuation
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet
import app.dialogs.IconSelectListener
import kotlinx.coroutines.launch

/**
 * The icon picker's listener when the new-task sheet creates a category: the new category is saved and
 * chosen for the draft. The picker only creates here, so update and delete never come.
 */
class SheetCallback(private val sheet: NewTaskBottomSheet, @Suppress("UNUSED_PARAMETER") kind: Int) : IconSelectListener {
    override fun add(category: Category) {
        sheet.lifecycleScope.launch { CategoryCreatedContinuation(sheet, category).run() }
    }

    override fun update(category: Category) = throw IllegalStateException("New category can't be updated")

    override fun delete(category: Category) = throw IllegalStateException("New category can't be deleted")
}
