package data

import D1.Category
import app.client.CategoryDao

/** Adds a category after the last one of its type; gives the new row id. */
class CategoryInsertion(
    private val dao: CategoryDao,
    private val category: Category
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = util.AppUtils.insertCategoryLast(dao, category)
}
