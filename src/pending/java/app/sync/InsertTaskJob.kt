package app.sync

import app.client.CategoryInsert
import D1.Category
import app.util2.AlarmHelper
import app.util2.performDbOperation

private class InsertTaskJob(private val repository: AlarmViewModel, private val request: Category) {
    suspend operator fun invoke() {
        val categoryDao = repository.categoryDao
        // not read-only, run inside a transaction
        performDbOperation(categoryDao.database, CategoryInsert(request.name, request.color, request.id, 0), false, true)
        // Only type 1 cancels alarms, after the insert call returns. Other types leave alarms
        // unchanged.
        if (request.type == 1) {
            AlarmHelper.cancel(repository.context)
        }
    }
}
