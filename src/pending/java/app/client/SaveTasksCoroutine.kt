/*
 * Suspends while passing all four arguments unchanged to AppUtils.binarySearchSuspend, and returns
 * when that call finishes.
 */
package app.client

import D1.Category
import app.daily_tasks.util2.AppUtils

suspend fun saveTasksCoroutine(state: DatePickerState, firstCategory: Category, secondCategory: Category, flag: Boolean) {
    AppUtils.binarySearchSuspend(state, firstCategory, secondCategory, flag)
}
