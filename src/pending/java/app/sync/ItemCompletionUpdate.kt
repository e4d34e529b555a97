/*
 * Forwards both categories and the flag unchanged to categoryDao's CategoryCompletionUpdate.
 */
package app.sync

import D1.Category

suspend fun AppDatabase2.ItemCompletionUpdate(
    task: Category,
    initial: Category,
    complete: Boolean
) {
    categoryDao.CategoryCompletionUpdate(task, initial, complete)
}
