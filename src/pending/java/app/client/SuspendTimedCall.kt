/*
 * Forwards the time range and enabled flag to ParentList.updateRange, suspending until it returns.
 */
package app.client

import app.dao.ParentList

suspend fun suspendTimedCall(
    database: SpaceStepRepository,
    startTime: Long,
    endTime: Long,
    enabled: Boolean
) {
    ParentList.updateRange(database, startTime, endTime, enabled)
}
