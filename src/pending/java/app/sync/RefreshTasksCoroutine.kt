/*
 * Builds a TaskSuspendWork from the category DAO and the held category, then passes it to
 * runInTransaction on that DAO's database.
 */
package app.sync

import app.client.TaskSuspendWork
import D1.Category
import app.util2.runInTransaction
import kotlinx.coroutines.CoroutineScope

class RefreshTasksCoroutine(
    val db: AppDatabase2,
    val category: Category,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val dao = db.categoryDao
        dao.database.runInTransaction(TaskSuspendWork(dao, category))
    }
}
