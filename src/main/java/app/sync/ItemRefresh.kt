package app.sync

import app.util2.AlarmHelper
import D1.Category

suspend fun AlarmViewModel.ItemRefresh(category: Category) {
    val tables = if (category.type == 2) listOf("space_tasks") else listOf("tasks", "routine_tasks")
    common.AppUtils.runOnDatabase(categoryDao.db, CategoryWrite(category.id,
        tables.map { "UPDATE $it SET category_id = NULL WHERE category_id = ?" to emptyList<Any?>() } +
            ("DELETE FROM categories WHERE category_id = ?" to emptyList<Any?>())
    ), false, true)
    // Only categories of type 1 update the widgets, and only after the delete.
    if (category.type == 1) AlarmHelper.refreshAlarms(context)
}
