/*
 * Wraps one Category as an ActionRow, with equality and hash taken from it.
 */
package app.model

import D1.Category

data class CategoryItem(val category: Category) : ActionRow()
