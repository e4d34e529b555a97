package app.anim

import D1.Category
import app.model.AddActionRow
import app.model.CategoryItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DiffCallbackTest {
    /** Category list rows (kind 2): category rows compare their categories, the add row matches by class. */
    @Test
    fun categoryRowsMatchByCategoryAndTheAddRowByClass() {
        val callback = DiffCallback(2)
        val work = CategoryItem(Category("Work", 1, 1, 0).apply { id = 3 })
        val renamed = CategoryItem(Category("Office", 1, 1, 0).apply { id = 3 })

        assertTrue(callback.areItemsTheSame(work, CategoryItem(Category("Work", 1, 1, 0).apply { id = 3 })))
        assertFalse(callback.areItemsTheSame(work, renamed))
        assertTrue(callback.areContentsTheSame(work, renamed))
        assertTrue(callback.areItemsTheSame(AddActionRow, AddActionRow))
        assertFalse(callback.areItemsTheSame(work, AddActionRow))
    }
}
