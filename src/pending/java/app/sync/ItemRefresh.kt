package app.sync

import app.util2.AlarmHelper
import D1.Category

suspend fun AppDatabase2.ItemRefresh(category: Category) {
    categoryDao.CategoryRefresh(category.id)
    // Only categories of type 1 refresh alarms, and only after the DAO refresh.
    if (category.type == 1) AlarmHelper.refreshAlarms(context)
}
