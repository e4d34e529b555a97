/*
 * Captures a database, two steps and a flag, and on invocation hands them unchanged to
 * AppUtilsKt.resolveBoundary.
 */
package app.client

import app.daily_tasks.data.models.*
import app.util2.AppUtilsKt

class PairedUpdateCoroutine(
    val database: RoutineDatabase,
    val first: Step,
    val second: Step,
    val flag: Boolean,
) {
    suspend operator fun invoke() {
       AppUtilsKt.resolveBoundary(
          database, first, second, flag
       )
    }
}
