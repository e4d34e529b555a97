/*
 * Suspends on countSuspendedItems, passing the handler cast unchecked to (Any) -> Unit.
 */
package app.client

import app.common.DispatchingFunction
import app.util2.countSuspendedItems

suspend fun SuspendLongLambda(
    source: RoutineDatabase,
    timeout: Long,
    handler: DispatchingFunction,
): Any? = countSuspendedItems(
    source,
    timeout,
    handler as (Any) -> Unit,
)
