/*
 * Captures a database, two tasks and a flag, and on invocation hands them unchanged to
 * AppUtilsKt.resolveTaskBoundary.
 */
package app.client

import app.daily_tasks.data.models.*
import app.util2.AppUtilsKt

class PairedSwapCoroutine(
    val database: RoutineDatabase,
    val first: Task2,
    val second: Task2,
    val flag: Boolean,
) {
    suspend operator fun invoke() {
       AppUtilsKt.resolveTaskBoundary(
          database, first, second, flag
       )
    }
}
