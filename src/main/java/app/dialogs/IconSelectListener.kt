package app.dialogs

import D1.Category

/**
 * Receives what IconPickerDialog saves: a new category (add), an edited one (update), or the one
 * whose delete button was pressed (delete).
 */
interface IconSelectListener {
    fun add(category: Category)

    fun update(category: Category)

    fun delete(category: Category)
}
