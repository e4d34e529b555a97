/*
 * Suspends while ParentList.saveStep stores the given step through the repository.
 */
package app.client

import app.dao.ParentList
import D1.SStep

suspend fun suspendInsertCall(database: SpaceStepRepository, request: SStep) {
    ParentList.saveStep(database, request)
}
