package app.client

/**
 * Forwards all three arguments unchanged to countSuspendedItems, returning its result.
 */
suspend fun SuspendLongLambda(
    source: RoutineDatabase,
    timeout: Long,
    handler: DispatchingFunction,
): Any? = countSuspendedItems(
    source,
    timeout,
    handler,
)
