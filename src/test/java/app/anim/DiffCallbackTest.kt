package app.anim

import D1.Category
import app.model.AddActionRow
import app.model.CategoryItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DiffCallbackTest {
    /** Category list rows (kind 2): a category keeps its row by id and a rename changes its content; the add row matches by class. */
    @Test
    fun categoryRowsMatchByIdAndARenameChangesTheirContent() {
        val callback = DiffCallback(2)
        val work = CategoryItem(Category("Work", 1, 1, 0).apply { id = 3 })
        val renamed = CategoryItem(Category("Office", 1, 1, 0).apply { id = 3 })

        assertTrue(callback.areContentsTheSame(work, CategoryItem(Category("Work", 1, 1, 0).apply { id = 3 })))
        assertTrue(callback.areItemsTheSame(work, renamed))
        assertFalse(callback.areContentsTheSame(work, renamed))
        assertFalse(callback.areItemsTheSame(work, CategoryItem(Category("Work", 1, 1, 0).apply { id = 4 })))
        assertTrue(callback.areItemsTheSame(AddActionRow, AddActionRow))
        assertFalse(callback.areItemsTheSame(work, AddActionRow))
    }
}
