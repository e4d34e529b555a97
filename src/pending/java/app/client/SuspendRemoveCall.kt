/*
 * Suspends while ParentList.saveTask saves the given task through the repository.
 */
package app.client

import app.dao.ParentList
import D1.STask

suspend fun suspendRemoveCall(database: SpaceStepRepository, request: STask) {
    ParentList.saveTask(database, request)
}
