/*
 * Passes the dao and category to AppUtils.recordSample and returns its result unchanged.
 */
package app.client

import D1.Category
import app.daily_tasks.util2.AppUtils

suspend fun TaskSuspendWork(database: CategoryDao, model: Category): Any? {
    return AppUtils.recordSample(database, model)
}
