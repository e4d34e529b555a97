/*
 * Holds the arguments for one call and, when invoked, passes them to AppUtilsKt.processDayEvents
 * with the callback cast to a one-argument function.
 */
package app.client

import app.common.DispatchingFunction
import app.util2.AppUtilsKt

class FilteredQueryCoroutine(
    val database: RoutineDatabase,
    val id: Long,
    val query: String,
    val flag: Boolean,
    val callback: DispatchingFunction,
) {
    suspend operator fun invoke() {
       AppUtilsKt.processDayEvents(
          database, 
          id, 
          query, 
          flag, 
          callback as (Any) -> Unit,
       )
    }
}
