package app.sync

import D1.Category
import app.util2.AlarmHelper
import app.util2.performDbOperation

internal class InsertTaskJob(private val repository: AlarmViewModel, private val request: Category) {
    suspend operator fun invoke() {
        val categoryDao = repository.categoryDao
        // not read-only, run inside a transaction
        performDbOperation(categoryDao.database, CategoryWrite(request.id, listOf("UPDATE categories SET name = ?, color = ? WHERE category_id = ?" to listOf(request.name, request.color))), false, true)
        // Only type 1 (task categories, which the widgets show) updates every widget, after the update call
        // returns. Other types leave the widgets unchanged.
        if (request.type == 1) {
            AlarmHelper.cancel(repository.context)
        }
    }
}
