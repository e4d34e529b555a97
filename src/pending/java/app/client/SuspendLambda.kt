/*
 * Suspends while loadSteps reads from the repository with the given limit.
 */
package app.client

suspend fun SuspendLambda(
    source: SpaceStepRepository,
    limit: Int,
): Any? {
    return loadSteps(
        source,
        limit,
    )
}
